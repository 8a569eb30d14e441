/*
 * Holds passenger ticket fields shared by CheckInResponse and TicketDetail, filled by Gson from
 * keys such as "Name", "Type" and "IdType". Two methods turn coded values into display text, each
 * reading a string resource through the given Context. getTicketTypeValue combines Type with
 * HaveChilden, and getTicketIdTypeValue maps IdType codes "2" to "7". Both return an empty string
 * for codes they do not match.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response.common;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

/**
 * CLASS: TicketCommon
 * <p>
 * DESC: 乘客信息公共参数
 * </p>
 */
public class TicketCommon extends BaseEntity {
    @SerializedName(value = "CheckIn")
    private String mCheckIn;

    @SerializedName(value = "CheckOut")
    private String mCheckOut;

    @SerializedName(value = "Name")
    private String mName;

    @SerializedName(value = "Mobile")
    private String mMobile;

    /**
     * The default is the same literal that getTicketTypeValue tests first. A reply without a
     * "Type" key therefore takes that branch, and with HaveChilden also left at its default it
     * yields ry_bus_detail_ticket_type_all.
     */
    @SerializedName(value = "Type")
    private String mType = "\u5168\u7968";

    /**
     * Only read when Type equals the first literal. There "1" selects
     * ry_bus_detail_ticket_type_all_with_child, and the default "0" or any other value selects
     * ry_bus_detail_ticket_type_all.
     */
    @SerializedName(value = "HaveChilden")
    private String mHaveChilden = "0";

    @SerializedName(value = "Schdate")
    private String mSchdate;

    @SerializedName(value = "Schtime")
    private String mSchtime;

    @SerializedName(value = "SchStationTime")
    private String mSchStationTime;

    @SerializedName(value = "IdNum")
    private String mIdNum;

    @SerializedName(value = "IdType")
    private String mIdType;

    public String getCheckIn() {
        return mCheckIn;
    }

    public void setCheckIn(String checkIn) {
        this.mCheckIn = checkIn;
    }

    public String getCheckOut() {
        return mCheckOut;
    }

    public void setCheckOut(String checkOut) {
        this.mCheckOut = checkOut;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        this.mMobile = mobile;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Type picks the branch. Only for the first literal does HaveChilden then choose between two
     * resources. The second literal ignores HaveChilden and returns the half resource, and any
     * other Type returns "" without using the context. Example: Type left at its default with
     * HaveChilden "1" gives ry_bus_detail_ticket_type_all_with_child.
     */
    public String getTicketTypeValue(Context context) {
        if (EqualsUtils.equals(getType(), "\u5168\u7968")) {
            if (EqualsUtils.equals(mHaveChilden, "1")) {
                return context.getString(R.string.ry_bus_detail_ticket_type_all_with_child);
            } else {
                return context.getString(R.string.ry_bus_detail_ticket_type_all);
            }
        } else if (EqualsUtils.equals(getType(), "\u534a\u7968")) {
            return context.getString(R.string.ry_bus_detail_ticket_type_half);
        } else {
            return "";
        }
    }

    public String getHaveChilden() {
        return mHaveChilden;
    }

    public void setHaveChilden(String haveChilden) {
        this.mHaveChilden = haveChilden;
    }

    public String getSchdate() {
        return mSchdate;
    }

    public void setSchdate(String schdate) {
        this.mSchdate = schdate;
    }

    public String getSchtime() {
        return mSchtime;
    }

    public void setSchtime(String schtime) {
        this.mSchtime = schtime;
    }

    public String getSchStationTime() {
        return mSchStationTime;
    }

    public void setSchStationTime(String schStationTime) {
        this.mSchStationTime = schStationTime;
    }

    public String getIdNum() {
        return mIdNum;
    }

    public void setIdNum(String idNum) {
        this.mIdNum = idNum;
    }

    public String getIdType() {
        return mIdType;
    }

    public void setIdType(String idType) {
        this.mIdType = idType;
    }

    /**
     * Starts from "" and overwrites it only on a match, so codes outside "2" to "7", such as "1"
     * or "8", return an empty string. Codes are compared as strings, so "02" does not match "2".
     * Example: IdType "5" returns the text of ry_bus_detail_ticket_id_type_passport.
     */
    public String getTicketIdTypeValue(Context context) {
        String value = "";
        if (EqualsUtils.equals(getIdType(), "2")) {
            value = context.getString(R.string.ry_bus_detail_ticket_id_type_id);
        } else if (EqualsUtils.equals(getIdType(), "3")) {
            value = context.getString(R.string.ry_bus_detail_ticket_id_type_hk_m_id);
        } else if (EqualsUtils.equals(getIdType(), "4")) {
            value = context.getString(R.string.ry_bus_detail_ticket_id_type_tw_id);
        } else if (EqualsUtils.equals(getIdType(), "5")) {
            value = context.getString(R.string.ry_bus_detail_ticket_id_type_passport);
        } else if (EqualsUtils.equals(getIdType(), "6")) {
            value = context.getString(R.string.ry_bus_detail_ticket_id_type_certificate_of_officers);
        } else if (EqualsUtils.equals(getIdType(), "7")) {
            value = context.getString(R.string.ry_bus_detail_ticket_id_type_residence_permit);
        }
        return value;
    }

    @Override
    public String toString() {
        // Prints every field declared in this class. TicketDetail replaces this with a version
        // that prints only its own fields.
        return "TicketCommon{" +
                "mCheckIn='" + mCheckIn + '\'' +
                ", mCheckOut='" + mCheckOut + '\'' +
                ", mName='" + mName + '\'' +
                ", mMobile='" + mMobile + '\'' +
                ", mType='" + mType + '\'' +
                ", mHaveChilden='" + mHaveChilden + '\'' +
                ", mSchdate='" + mSchdate + '\'' +
                ", mSchtime='" + mSchtime + '\'' +
                ", mSchStationTime='" + mSchStationTime + '\'' +
                ", mIdNum='" + mIdNum + '\'' +
                ", mIdType='" + mIdType + '\'' +
                '}';
    }
}
