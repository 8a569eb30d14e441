/*
 * Request body with a ticket number, a station code and a schedule code. Gson writes each field
 * under the key named in its @SerializedName, so renaming a Java field leaves the JSON unchanged,
 * while editing an annotation changes the wire format. Fields never set stay null.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.request;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonRequest;

public class CheckInRequest extends BaseJsonRequest {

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
        // String concatenation prints unset fields as text, for example mSchCode='null'.
        return "CheckInRequest{" +
                "mTicketNo='" + mTicketNo + '\'' +
                ", mStationCode='" + mStationCode + '\'' +
                ", mSchCode='" + mSchCode + '\'' +
                '}';
    }
}
