/*
 * Plain mutable holder for a stations response, a station detail and a schedule detail, which
 * InspectorCache creates and fills. None of its setters checks its argument, so any of them
 * accepts null.
 */
package com.briroria.ruyue.coach.inspector.core.bean.global.data;

import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetStationsResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.ScheduleDetail;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.StationDetail;

/**
 * Holds the inspector's stations response, station detail and schedule detail.
 */
public class InspectorData {

    private GetStationsResponse stationsResponse;
    private StationDetail stationDetail;
    private ScheduleDetail scheduleDetail;

    /**
     * Each setter stores the reference it is given and makes no copy.
     */
    public void setStationsResponse(GetStationsResponse stationsResponse) {
        this.stationsResponse = stationsResponse;
    }

    public StationDetail getStationDetail() {
        return stationDetail;
    }

    public void setStationDetail(StationDetail stationDetail) {
        this.stationDetail = stationDetail;
    }

    public ScheduleDetail getScheduleDetail() {
        return scheduleDetail;
    }

    public void setScheduleDetail(ScheduleDetail scheduleDetail) {
        this.scheduleDetail = scheduleDetail;
    }

    /**
     * Debug text made from each value's own toString, so any value not yet set prints as null.
     */
    @Override
    public String toString() {
        return "InspectorWrapper{" +
                "mGetStationsResponse=" + stationsResponse +
                ", mStationDetail=" + stationDetail +
                ", mScheduleDetail=" + scheduleDetail +
                '}';
    }
}
