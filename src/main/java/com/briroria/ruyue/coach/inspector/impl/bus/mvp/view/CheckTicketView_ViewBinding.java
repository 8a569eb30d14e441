/*
 * Connects CheckTicketView's annotated fields to views in an inflated layout and releases them
 * again. The constructor looks up fifteen views by id and assigns each one to its field on the
 * target: back, scan, name, ID number, the digit grid, nine digit buttons and reset. unbind nulls
 * those same fields and the stored target, so the binding and the view stop holding the layout.
 * The target's initViews reads these fields, so it has to run after this constructor and before
 * unbind.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.briroria.ruyue.coach.inspector.R;

public class CheckTicketView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind. Null afterwards marks the binding as cleared.
     */
    private CheckTicketView target;

    @UiThread
    public CheckTicketView_ViewBinding(CheckTicketView target, View source) {
        // Stored first so that unbind later clears fields on this same instance.
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails, with the quoted field name in its message,
        // when the id is absent from source or the view is not of the given class. A layout
        // without one of these ids therefore stops binding at that line.
        target.mRyBusIbBack = Utils.findRequiredViewAsType(source, R.id.ry_bus_ib_back, "field 'mRyBusIbBack'", ImageButton.class);
        target.mRyBusIbQrScan = Utils.findRequiredViewAsType(source, R.id.ry_bus_ib_qr_scan, "field 'mRyBusIbQrScan'", ImageButton.class);
        target.mRyBusTvCheckName = Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_check_name, "field 'mRyBusTvCheckName'", TextView.class);
        target.mRyBusTvCheckIdNum = Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_check_id_num, "field 'mRyBusTvCheckIdNum'", TextView.class);
        target.mRyBusIbGpvTicketNo = Utils.findRequiredViewAsType(source, R.id.ry_bus_ib_gpv_ticket_no, "field 'mRyBusIbGpvTicketNo'", GridPasswordView.class);
        target.mRyBusBtnNum1 = Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_num_1, "field 'mRyBusBtnNum1'", Button.class);
        target.mRyBusBtnNum2 = Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_num_2, "field 'mRyBusBtnNum2'", Button.class);
        target.mRyBusBtnNum3 = Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_num_3, "field 'mRyBusBtnNum3'", Button.class);
        target.mRyBusBtnNum4 = Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_num_4, "field 'mRyBusBtnNum4'", Button.class);
        target.mRyBusBtnNum5 = Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_num_5, "field 'mRyBusBtnNum5'", Button.class);
        target.mRyBusBtnNum6 = Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_num_6, "field 'mRyBusBtnNum6'", Button.class);
        target.mRyBusBtnNum7 = Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_num_7, "field 'mRyBusBtnNum7'", Button.class);
        target.mRyBusBtnNum8 = Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_num_8, "field 'mRyBusBtnNum8'", Button.class);
        target.mRyBusBtnNum9 = Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_num_9, "field 'mRyBusBtnNum9'", Button.class);
        target.mRyMainBtnResetOpt = Utils.findRequiredViewAsType(source, R.id.ry_main_btn_reset_opt, "field 'mRyMainBtnResetOpt'", Button.class);
    }

    @Override
    public void unbind() {
        CheckTicketView target = this.target;
        // A second unbind throws instead of passing silently, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the view even while clearing runs.
        this.target = null;

        target.mRyBusIbBack = null;
        target.mRyBusIbQrScan = null;
        target.mRyBusTvCheckName = null;
        target.mRyBusTvCheckIdNum = null;
        target.mRyBusIbGpvTicketNo = null;
        target.mRyBusBtnNum1 = null;
        target.mRyBusBtnNum2 = null;
        target.mRyBusBtnNum3 = null;
        target.mRyBusBtnNum4 = null;
        target.mRyBusBtnNum5 = null;
        target.mRyBusBtnNum6 = null;
        target.mRyBusBtnNum7 = null;
        target.mRyBusBtnNum8 = null;
        target.mRyBusBtnNum9 = null;
        target.mRyMainBtnResetOpt = null;
    }
}
