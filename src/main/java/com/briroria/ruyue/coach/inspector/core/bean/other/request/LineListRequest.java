/*
 * Request body with only a station code, written by Gson under the key StationCode; if it is never
 * set, it stays null.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.request;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonRequest;

public class LineListRequest extends BaseJsonRequest {

    @SerializedName("StationCode")
    private String mStationCode;

    public String getStationCode() {
        return mStationCode;
    }

    public void setStationCode(String stationCode) {
        mStationCode = stationCode;
    }

    @Override
    public String toString() {
        return "LineListRequest{" +
                "mStationCode='" + mStationCode + '\'' +
                '}';
    }
}
