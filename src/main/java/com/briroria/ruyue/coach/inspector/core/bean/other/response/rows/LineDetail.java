/*
 * One entry from a line list reply, holding the line's name, code and a status string. Status
 * defaults to "1" when Gson finds no "Status" key. This class overrides only toString, not equals
 * or hashCode, so it defines no code-based identity the way ScheduleDetail and TicketDetail do.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response.rows;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

/**
 * CLASS: LineDetail
 * <p>
 * DESC: 线路-详情数据
 * </p>
 */
public class LineDetail extends BaseEntity {
    @SerializedName(value = "SchLineName")
    private String mSchLineName;

    @SerializedName(value = "SchLineCode")
    private String mSchLineCode;

    /**
     * The initializer is the only place that sets "1". This class stores the value but never
     * interprets it.
     */
    @SerializedName(value = "Status")
    private String mStatus = "1";

    public String getSchLineName() {
        return mSchLineName;
    }

    public void setSchLineName(String schLineName) {
        this.mSchLineName = schLineName;
    }

    public String getSchLineCode() {
        return mSchLineCode;
    }

    public void setSchLineCode(String schLineCode) {
        this.mSchLineCode = schLineCode;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    @Override
    public String toString() {
        return "LineDetail{" +
                "mSchLineName='" + mSchLineName + '\'' +
                ", mSchLineCode='" + mSchLineCode + '\'' +
                ", mStatus='" + mStatus + '\'' +
                '}';
    }
}
