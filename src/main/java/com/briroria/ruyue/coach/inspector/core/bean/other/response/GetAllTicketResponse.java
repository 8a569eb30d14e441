/*
 * Gson fills this from a reply listing the passengers on a trip. It takes two string values from
 * "MaxRowId" and "LastUpdateTime", and turns each element of the "Rows" array into a TicketDetail.
 * The getter returns the stored list itself, so a caller that edits it also changes this response.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.TicketDetail;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

import java.util.ArrayList;

/**
 * CLASS: GetAllTicketResponse
 * <p>
 * DESC: 检票-获取车上乘客信息
 * </p>
 */
public class GetAllTicketResponse extends BaseEntity {
    @SerializedName(value = "MaxRowId")
    private String mMaxRowId;

    @SerializedName(value = "LastUpdateTime")
    private String mLastUpdateTime;

    /**
     * Starts as an empty list, so a reply with no "Rows" key still gives a non-null list.
     * setTicketDetail can replace the list with null, and getTicketDetail will then return null.
     */
    @SerializedName(value = "Rows")
    private ArrayList<TicketDetail> mTicketDetail = new ArrayList<>();

    public String getMaxRowId() {
        return mMaxRowId;
    }

    public void setMaxRowId(String maxRowId) {
        this.mMaxRowId = maxRowId;
    }

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.mLastUpdateTime = lastUpdateTime;
    }

    public ArrayList<TicketDetail> getTicketDetail() {
        return mTicketDetail;
    }

    public void setTicketDetail(ArrayList<TicketDetail> ticketDetail) {
        this.mTicketDetail = ticketDetail;
    }

    @Override
    public String toString() {
        return "GetAllTicketResponse{" +
                "mMaxRowId='" + mMaxRowId + '\'' +
                ", mLastUpdateTime='" + mLastUpdateTime + '\'' +
                ", mTicketDetail=" + mTicketDetail +
                '}';
    }
}
