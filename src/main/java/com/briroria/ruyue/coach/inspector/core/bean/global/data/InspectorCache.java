/*
 * Lazily created store for the inspector's station and schedule data. Each save method first
 * creates the InspectorData if needed. Reads return null until something has been saved, and clear
 * discards everything, so the next save starts with an empty holder.
 */
package com.briroria.ruyue.coach.inspector.core.bean.global.data;

import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetStationsResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.ScheduleDetail;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.StationDetail;

/**
 * Cache for the stations response, station detail and schedule detail.
 */
public class InspectorCache {

    /**
     * Null before the first save and again after clear. It is volatile so that a reference written
     * on one thread is seen by others.
     */
    private volatile InspectorData data;

    public void saveStationsResponse(GetStationsResponse response) {
        ensureData();
        data.setStationsResponse(response);
    }

    public StationDetail getStationDetail() {
        return data == null ? null : data.getStationDetail();
    }

    public void saveStationDetail(StationDetail response) {
        ensureData();
        data.setStationDetail(response);
    }

    public ScheduleDetail getScheduleDetail() {
        return data == null ? null : data.getScheduleDetail();
    }

    public void saveScheduleDetail(ScheduleDetail response) {
        ensureData();
        data.setScheduleDetail(response);
    }

    /**
     * Stores both values in the same InspectorData and leaves any saved schedule detail in place.
     */
    public void saveStationInfo(GetStationsResponse getStationsResponse, StationDetail stationDetail) {
        ensureData();
        saveStationsResponse(getStationsResponse);
        saveStationDetail(stationDetail);
    }

    /**
     * Drops all three values at once, so both getters return null until the next save.
     */
    public void clear() {
        this.data = null;
    }

    private void ensureData() {
        if (data == null)
            data = new InspectorData();
    }

}
