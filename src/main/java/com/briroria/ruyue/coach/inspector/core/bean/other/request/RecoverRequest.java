/*
 * Request body with the same three JSON keys as the check-in request: TicketNo, StationCode and
 * SchCode. The two bodies share one shape and differ only in class, so each must be sent to its
 * own endpoint. Unset fields stay null.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.request;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonRequest;

public class RecoverRequest extends BaseJsonRequest {

    @SerializedName("TicketNo")
    private String mTicketNo;
    @SerializedName("StationCode")
    private String mStationCode;
    @SerializedName("SchCode")
    private String mSchCode;

    public String getTicketNo() {
        return mTicketNo;
    }

    public void setTicketNo(String ticketNo) {
        mTicketNo = ticketNo;
    }

    public String getStationCode() {
        return mStationCode;
    }

    public void setStationCode(String stationCode) {
        mStationCode = stationCode;
    }

    public String getSchCode() {
        return mSchCode;
    }

    public void setSchCode(String schCode) {
        mSchCode = schCode;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null' because of string concatenation.
        return "RecoverRequest{" +
                "mTicketNo='" + mTicketNo + '\'' +
                ", mStationCode='" + mStationCode + '\'' +
                ", mSchCode='" + mSchCode + '\'' +
                '}';
    }
}
