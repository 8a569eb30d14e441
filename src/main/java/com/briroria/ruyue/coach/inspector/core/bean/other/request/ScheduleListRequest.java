/*
 * Request body with a station code, a status and a page, all held as Strings. A page number must
 * be turned into text by the caller: setPage("2") sends "Page":"2", a JSON string rather than a
 * number. Unset fields stay null.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.request;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonRequest;

public class ScheduleListRequest extends BaseJsonRequest {

    @SerializedName("StationCode")
    private String mStationCode;
    @SerializedName("Status")
    private String mStatus;
    @SerializedName("Page")
    private String mPage;

    public String getStationCode() {
        return mStationCode;
    }

    public void setStationCode(String stationCode) {
        mStationCode = stationCode;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getPage() {
        return mPage;
    }

    public void setPage(String page) {
        mPage = page;
    }

    @Override
    public String toString() {
        return "ScheduleListRequest{" +
                "mStationCode='" + mStationCode + '\'' +
                ", mStatus='" + mStatus + '\'' +
                ", mPage='" + mPage + '\'' +
                '}';
    }
}
