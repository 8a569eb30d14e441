/*
 * A ticket row for one passenger on the trip. It adds the row id, ticket numbers, status, station
 * code and check-in time to the shared fields from TicketCommon. Equality and hashing rest on
 * RowId alone, so rows from repeated GetAllTicketResponse fetches match by that id whatever the
 * other fields hold.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response.rows;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.common.TicketCommon;

/**
 * CLASS: TicketDetail
 * <p>
 * DESC: 车上乘客信息公共参数
 * </p>
 */
public class TicketDetail extends TicketCommon {
    @SerializedName(value = "RowId")
    private String mRowId;

    @SerializedName(value = "TicketNo")
    private String mTicketNo;

    @SerializedName(value = "ShortTicketNo")
    private String mShortTicketNo;

    @SerializedName(value = "Status")
    private String mStatus;

    @SerializedName(value = "SchStationCode")
    private String mSchStationCode;

    @SerializedName(value = "Checkintime")
    private String mCheckinTime;

    public String getRowId() {
        return mRowId;
    }

    public void setRowId(String rowId) {
        this.mRowId = rowId;
    }

    public String getTicketNo() {
        return mTicketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.mTicketNo = ticketNo;
    }

    public String getShortTicketNo() {
        return mShortTicketNo;
    }

    public void setShortTicketNo(String shortTicketNo) {
        this.mShortTicketNo = shortTicketNo;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public String getSchStationCode() {
        return mSchStationCode;
    }

    public void setSchStationCode(String schStationCode) {
        this.mSchStationCode = schStationCode;
    }

    public String getCheckinTime() {
        return mCheckinTime;
    }

    public void setCheckinTime(String checkinTime) {
        this.mCheckinTime = checkinTime;
    }

    @Override
    public String toString() {
        // Prints only the six fields declared here and leaves out name, mobile, type and the other
        // inherited values. Logs of this type therefore do not show them.
        return "TicketDetail{" +
                "mRowId='" + mRowId + '\'' +
                ", mTicketNo='" + mTicketNo + '\'' +
                ", mShortTicketNo='" + mShortTicketNo + '\'' +
                ", mStatus='" + mStatus + '\'' +
                ", mSchStationCode='" + mSchStationCode + '\'' +
                ", mCheckinTime='" + mCheckinTime + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        boolean isEquals = false;
        if (object != null && object instanceof TicketDetail) {
            TicketDetail detail = (TicketDetail) object;
            // Only mRowId is compared, matching hashCode. Two rows with the same id but a
            // different status or check-in time are equal.
            isEquals = EqualsUtils.equals(mRowId, detail.mRowId);
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        // With a null row id the hash is 17 * 31 = 527. For row id "1" (hash 49) it is 527 + 49 =
        // 576.
        int hash = 17;
        hash = hash * 31 + (mRowId == null ? 0 : mRowId.hashCode());
        return hash;
    }
}
