/*
 * Connects FastCheckView's annotated fields to the views of its inflated layout and releases them
 * again. The constructor looks up each id in source, checks the view's type and assigns it to the
 * matching target field. unbind sets every one of those fields back to null and may run only once.
 * Both methods must list the same fields, so adding or removing a bound view in FastCheckView
 * needs a matching change in both places here.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.impl.common.view.MarqueeTextView;
import com.briroria.ruyue.coach.inspector.impl.common.view.RyPtrFrameLayout;
import com.briroria.ruyue.lib_common.view.list.BaseRecyclerView;

public class FastCheckView_ViewBinding implements Unbinder {
    /**
     * Kept only until unbind, which sets it to null to record that the bindings are cleared.
     */
    private FastCheckView target;

    @UiThread
    public FastCheckView_ViewBinding(FastCheckView target, View source) {
        this.target = target;

        // The back button id is looked up only inside this screen's source view, so another layout
        // using the same id does not interfere.
        target.mRyBusIbBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_ib_back, "field 'mRyBusIbBack'", ImageButton.class);
        target.mRyBusTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_title, "field 'mRyBusTvTitle'", MarqueeTextView.class);
        target.mRyBusTvScheduleTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_schedule_time, "field 'mRyBusTvScheduleTime'", TextView.class);
        target.mRyBusTvScheduleStation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_schedule_station, "field 'mRyBusTvScheduleStation'", TextView.class);
        target.mRyBusBtnScheduleDepart = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_btn_schedule_depart, "field 'mRyBusBtnScheduleDepart'", Button.class);
        target.mRyBusTvTabUnCheck = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_tab_un_check, "field 'mRyBusTvTabUnCheck'", TextView.class);
        target.mRyBusTvTabCheck = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_tab_check, "field 'mRyBusTvTabCheck'", TextView.class);
        target.mRyBusIvCallDriver = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_iv_call_driver, "field 'mRyBusIvCallDriver'", ImageView.class);
        target.mRyBusIvBusScan = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_bus_iv_bus_scan, "field 'mRyBusIvBusScan'", ImageView.class);
        target.mRyCommonBrvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_common_brv_content, "field 'mRyCommonBrvContent'", BaseRecyclerView.class);
        target.mRyCommonLlPrtContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ry_common_ll_prt_container, "field 'mRyCommonLlPrtContainer'", RyPtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        FastCheckView target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, FastCheckView no longer references its view hierarchy, and any later use of
        // these fields sees null.
        target.mRyBusIbBack = null;
        target.mRyBusTvTitle = null;
        target.mRyBusTvScheduleTime = null;
        target.mRyBusTvScheduleStation = null;
        target.mRyBusBtnScheduleDepart = null;
        target.mRyBusTvTabUnCheck = null;
        target.mRyBusTvTabCheck = null;
        target.mRyBusIvCallDriver = null;
        target.mRyBusIvBusScan = null;
        target.mRyCommonBrvContent = null;
        target.mRyCommonLlPrtContainer = null;
    }
}
