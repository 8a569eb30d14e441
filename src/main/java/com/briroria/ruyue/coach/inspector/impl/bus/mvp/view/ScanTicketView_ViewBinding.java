/*
 * Binds ScanTicketView's five annotated fields to views found by id in the inflated layout and
 * clears them on unbind. Each lookup throws if its id is missing or the view has another type. A
 * second unbind throws because target is already null.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briroria.ruyue.coach.inspector.R;

public class ScanTicketView_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; null means the bindings are already released.
     */
    private ScanTicketView target;

    @UiThread
    public ScanTicketView_ViewBinding(ScanTicketView target, View source) {
        this.target = target;

        // This frame must be found here because initViews adds the scanner view to it.
        target.mRyBusVideoContentFrame = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_video_content_frame, "field 'mRyBusVideoContentFrame'", FrameLayout.class);
        target.mRyIbBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_ib_back, "field 'mRyIbBack'", ImageButton.class);
        target.mRyBusBtnJumpOpt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_jump_opt, "field 'mRyBusBtnJumpOpt'", Button.class);
        target.mRyBusTvCheckName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_check_name, "field 'mRyBusTvCheckName'", TextView.class);
        target.mRyBusTvCheckIdNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_check_id_num, "field 'mRyBusTvCheckIdNum'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanTicketView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so ScanTicketView no longer references the view hierarchy.
        target.mRyBusVideoContentFrame = null;
        target.mRyIbBack = null;
        target.mRyBusBtnJumpOpt = null;
        target.mRyBusTvCheckName = null;
        target.mRyBusTvCheckIdNum = null;
    }
}
