/*
 * Request body with a station code and a schedule code, which Gson writes under the annotated keys
 * StationCode and SchCode. Like the other station requests it extends BaseJsonRequest, and fields
 * never set stay null.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.request;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonRequest;

public class DepartRequest extends BaseJsonRequest {

    @SerializedName("StationCode")
    private String mStationCode;
    @SerializedName("SchCode")
    private String mSchCode;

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
        return "DepartRequest{" +
                "mStationCode='" + mStationCode + '\'' +
                ", mSchCode='" + mSchCode + '\'' +
                '}';
    }
}
