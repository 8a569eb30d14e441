/*
 * One schedule from a schedule list reply, with its code, times, line, car, ticket counts and
 * driver, all parsed by Gson as strings. Identity rests on the schedule code alone: equals
 * compares SchCode through EqualsUtils, and hashCode hashes only SchCode. Two objects with the
 * same code but different counts or status therefore count as the same entry in lists, sets and
 * maps. Changing SchCode after putting an object in a HashSet or HashMap changes its hash, so it
 * can no longer be found there.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response.rows;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

/**
 * CLASS: ScheduleDetail
 * <p>
 * DESC: 每个班次信息
 * </p>
 */
public class ScheduleDetail extends BaseEntity {
    @SerializedName(value = "SchCode")
    private String mSchCode;

    @SerializedName(value = "SchTime")
    private String mSchTime;

    /**
     * Read from the key "SchStaionTime" exactly as spelled. A reply using any other spelling
     * leaves this null.
     */
    @SerializedName(value = "SchStaionTime")
    private String mSchStaionTime;

    @SerializedName(value = "SchName")
    private String mSchName;

    @SerializedName(value = "SchLineName")
    private String mSchLineName;

    @SerializedName(value = "SchLineCode")
    private String mSchLineCode;

    @SerializedName(value = "ScheduleStatus")
    private String mScheduleStatus;

    @SerializedName(value = "CarCode")
    private String mCarCode;

    @SerializedName(value = "CarName")
    private String mCarName;

    /**
     * "Purchased", "Unchecked" and "Checked" are all kept as strings. Callers doing arithmetic
     * must parse them and handle null or non-numeric values.
     */
    @SerializedName(value = "Purchased")
    private String mPurchased;

    @SerializedName(value = "Unchecked")
    private String mUnchecked;

    @SerializedName(value = "Checked")
    private String mChecked;

    @SerializedName(value = "Message")
    private String mMessage;

    @SerializedName(value = "DriverMobile")
    private String mDriverMobile;

    @SerializedName(value = "DriverName")
    private String mDriverName;

    public String getSchCode() {
        return mSchCode;
    }

    public void setSchCode(String schCode) {
        this.mSchCode = schCode;
    }

    public String getSchTime() {
        return mSchTime;
    }

    public void setSchTime(String schTime) {
        this.mSchTime = schTime;
    }

    public String getSchStaionTime() {
        return mSchStaionTime;
    }

    public void setSchStaionTime(String schStaionTime) {
        this.mSchStaionTime = schStaionTime;
    }

    public String getSchName() {
        return mSchName;
    }

    public void setSchName(String schName) {
        this.mSchName = schName;
    }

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

    public String getScheduleStatus() {
        return mScheduleStatus;
    }

    public void setScheduleStatus(String scheduleStatus) {
        this.mScheduleStatus = scheduleStatus;
    }

    public String getCarCode() {
        return mCarCode;
    }

    public void setCarCode(String carCode) {
        this.mCarCode = carCode;
    }

    public String getCarName() {
        return mCarName;
    }

    public void setCarName(String carName) {
        this.mCarName = carName;
    }

    public String getPurchased() {
        return mPurchased;
    }

    public void setPurchased(String purchased) {
        this.mPurchased = purchased;
    }

    public String getUnchecked() {
        return mUnchecked;
    }

    public void setUnchecked(String unchecked) {
        this.mUnchecked = unchecked;
    }

    public String getChecked() {
        return mChecked;
    }

    public void setChecked(String checked) {
        this.mChecked = checked;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public String getDriverMobile() {
        return mDriverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.mDriverMobile = driverMobile;
    }

    public String getDriverName() {
        return mDriverName;
    }

    public void setDriverName(String driverName) {
        this.mDriverName = driverName;
    }

    @Override
    public String toString() {
        return "ScheduleDetail{" +
                "mSchCode='" + mSchCode + '\'' +
                ", mSchTime='" + mSchTime + '\'' +
                ", mSchStaionTime='" + mSchStaionTime + '\'' +
                ", mSchName='" + mSchName + '\'' +
                ", mSchLineName='" + mSchLineName + '\'' +
                ", mSchLineCode='" + mSchLineCode + '\'' +
                ", mScheduleStatus='" + mScheduleStatus + '\'' +
                ", mCarCode='" + mCarCode + '\'' +
                ", mCarName='" + mCarName + '\'' +
                ", mPurchased='" + mPurchased + '\'' +
                ", mUnchecked='" + mUnchecked + '\'' +
                ", mChecked='" + mChecked + '\'' +
                ", mMessage='" + mMessage + '\'' +
                ", mDriverMobile='" + mDriverMobile + '\'' +
                ", mDriverName='" + mDriverName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object object) {
        // Starts false, so null and objects of other types come out unequal without reaching
        // EqualsUtils. The instanceof test also accepts subclasses of ScheduleDetail.
        boolean isEquals = false;
        if (object != null && object instanceof ScheduleDetail) {
            // Only mSchCode is compared, and every other field is ignored. This must stay in step
            // with hashCode below.
            isEquals = EqualsUtils.equals(mSchCode, ((ScheduleDetail) object).mSchCode);
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        // The hash is the seed 17 times 31, plus the code's hash. With a null code the result is
        // 17 * 31 = 527. For code "A" (hash 65) it is 527 + 65 = 592. Overflow wraps silently in
        // int arithmetic.
        int hash = 17;
        hash = hash * 31 + (mSchCode == null ? 0 : mSchCode.hashCode());
        return hash;
    }
}
