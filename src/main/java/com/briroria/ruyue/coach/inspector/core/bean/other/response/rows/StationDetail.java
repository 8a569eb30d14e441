/*
 * One station in the list carried by GetStationsResponse, holding the code and name read from
 * "StationCode" and "StationName". It overrides only toString, so unlike ScheduleDetail and
 * TicketDetail it declares no equality of its own.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response.rows;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

/**
 * CLASS: StationDetail
 * <p>
 * DESC: 站点列表的每一项
 * </p>
 */
public class StationDetail extends BaseEntity {
    @SerializedName(value = "StationCode")
    private String mStationCode;

    @SerializedName(value = "StationName")
    private String mStationName;

    public String getStationCode() {
        return mStationCode;
    }

    public void setStationCode(String stationCode) {
        this.mStationCode = stationCode;
    }

    public String getStationName() {
        return mStationName;
    }

    public void setStationName(String stationName) {
        this.mStationName = stationName;
    }

    @Override
    public String toString() {
        return "StationDetail{" +
                "mStationCode='" + mStationCode + '\'' +
                ", mStationName='" + mStationName + '\'' +
                '}';
    }
}
