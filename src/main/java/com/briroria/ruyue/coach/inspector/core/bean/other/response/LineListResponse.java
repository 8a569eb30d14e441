/*
 * Gson fills this from a line list reply, turning the "Rows" array into LineDetail entries. The
 * getter hands back the same list instance, so edits by callers change this response.
 */
package com.briroria.ruyue.coach.inspector.core.bean.other.response;

import com.google.gson.annotations.SerializedName;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.LineDetail;
import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

import java.util.ArrayList;

/**
 * CLASS: LineListResponse
 * <p>
 * DESC: 获取线路列表
 * </p>
 */
public class LineListResponse extends BaseEntity {
    /**
     * Empty by default, so a reply without "Rows" gives an empty list. setLineDetails can still
     * store null.
     */
    @SerializedName(value = "Rows")
    private ArrayList<LineDetail> mLineDetails = new ArrayList<>();

    public ArrayList<LineDetail> getLineDetails() {
        return mLineDetails;
    }

    public void setLineDetails(ArrayList<LineDetail> lineDetails) {
        this.mLineDetails = lineDetails;
    }

    @Override
    public String toString() {
        return "LineListResponse{" +
                "mLineDetails=" + mLineDetails +
                '}';
    }
}
