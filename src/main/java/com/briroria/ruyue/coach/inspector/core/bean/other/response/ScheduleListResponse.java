/*
 * Gson fills this from a schedule list reply, turning each element of "Rows" into a
 * ScheduleDetail. ScheduleDetail's equals and hashCode use only its SchCode, so contains or
 * indexOf on the returned list match schedules by code alone.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.ScheduleDetail;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

import java.util.ArrayList;

/**
 * CLASS: ScheduleListResponse
 * <p>
 * DESC: 班次列表
 * </p>
 */
public class ScheduleListResponse extends BaseEntity {
    /**
     * Empty by default when "Rows" is missing. A null passed to setScheduleDetails is stored as it
     * is.
     */
    @SerializedName(value = "Rows")
    private ArrayList<ScheduleDetail> mScheduleDetails = new ArrayList<>();

    public ArrayList<ScheduleDetail> getScheduleDetails() {
        return mScheduleDetails;
    }

    public void setScheduleDetails(ArrayList<ScheduleDetail> scheduleDetails) {
        this.mScheduleDetails = scheduleDetails;
    }

    @Override
    public String toString() {
        return "ScheduleListResponse{" +
                "mScheduleDetails=" + mScheduleDetails +
                '}';
    }
}
