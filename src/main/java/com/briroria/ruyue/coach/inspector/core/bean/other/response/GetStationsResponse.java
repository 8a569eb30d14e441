/*
 * Gson fills this from a station list reply: the conductor's name and code, plus the "Rows" array
 * with each entry parsed into a StationDetail. The getters return the stored values and list
 * directly, so changes a caller makes to the returned list show up in this object and in its
 * toString.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.StationDetail;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

import java.util.ArrayList;

/**
 * CLASS: GetStationsResponse
 * <p>
 * DESC: 获取站点列表
 * </p>
 */
public class GetStationsResponse extends BaseEntity {
    /**
     * Gson maps by the key in the annotation, not by the field name. Renaming the field keeps the
     * mapping, but editing the annotation value changes which JSON key is read.
     */
    @SerializedName(value = "ConductorName")
    private String mConductorName;

    @SerializedName(value = "ConductorCode")
    private String mConductorCode;

    /**
     * Starts empty, so a missing "Rows" key leaves an empty list instead of null. Passing null to
     * setStationDetails undoes this.
     */
    @SerializedName(value = "Rows")
    private ArrayList<StationDetail> mStationDetails = new ArrayList<>();

    public String getConductorName() {
        return mConductorName;
    }

    public void setConductorName(String conductorName) {
        this.mConductorName = conductorName;
    }

    public String getConductorCode() {
        return mConductorCode;
    }

    public void setConductorCode(String conductorCode) {
        this.mConductorCode = conductorCode;
    }

    public ArrayList<StationDetail> getStationDetails() {
        return mStationDetails;
    }

    public void setStationDetails(ArrayList<StationDetail> stationDetails) {
        this.mStationDetails = stationDetails;
    }

    @Override
    public String toString() {
        return "GetStationsResponse{" +
                "mConductorName='" + mConductorName + '\'' +
                ", mConductorCode='" + mConductorCode + '\'' +
                ", mStationDetails=" + mStationDetails +
                '}';
    }
}
