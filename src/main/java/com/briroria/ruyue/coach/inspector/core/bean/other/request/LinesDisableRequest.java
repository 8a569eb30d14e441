/*
 * Request body with a station code and a Lines value, written under StationCode and Lines. Lines
 * is a single String, so the caller decides how several lines are joined into it.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.request;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonRequest;

public class LinesDisableRequest extends BaseJsonRequest {

    @SerializedName("StationCode")
    private String mStationCode;
    @SerializedName("Lines")
    private String mLines;

    public String getStationCode() {
        return mStationCode;
    }

    public void setStationCode(String stationCode) {
        mStationCode = stationCode;
    }

    public String getLines() {
        return mLines;
    }

    public void setLines(String lines) {
        mLines = lines;
    }

    @Override
    public String toString() {
        return "LinesDisableRequest{" +
                "mStationCode='" + mStationCode + '\'' +
                ", mLines='" + mLines + '\'' +
                '}';
    }
}
