/*
 * Request body for listing tickets by station code and schedule code, plus the two String fields
 * MaxRowId and LastUpdateTime. Gson writes each field under its annotated key, and the setters
 * simply replace values.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.request;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonRequest;

public class GetAllTicketRequest extends BaseJsonRequest {

    /**
     * Both of these fields start as "0" rather than null, so a fresh request sends "MaxRowId":"0"
     * and "LastUpdateTime":"0" unless a setter changes them. The station and schedule codes have
     * no default.
     */
    @SerializedName("MaxRowId")
    private String mMaxRowId = "0";
    @SerializedName("LastUpdateTime")
    private String mLastUpdateTime = "0";
    @SerializedName("StationCode")
    private String mStationCode;
    @SerializedName("SchCode")
    private String mSchCode;

    public String getMaxRowId() {
        return mMaxRowId;
    }

    public void setMaxRowId(String maxRowId) {
        mMaxRowId = maxRowId;
    }

    public String getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        mLastUpdateTime = lastUpdateTime;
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
        return "GetAllTicketRequest{" +
                "mMaxRowId='" + mMaxRowId + '\'' +
                ", mLastUpdateTime='" + mLastUpdateTime + '\'' +
                ", mStationCode='" + mStationCode + '\'' +
                ", mSchCode='" + mSchCode + '\'' +
                '}';
    }
}
