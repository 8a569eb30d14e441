/*
 * Connects ChooseScheduleView's six annotated fields to views in the inflated layout and clears
 * them again. The constructor looks up each view by id and fails, naming the field, when an id is
 * missing or the view has another type. unbind nulls the fields and the stored target, and a
 * second unbind throws.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.impl.common.view.RyPtrFrameLayout;
import com.briroria.ruyue.lib_common.view.list.BaseRecyclerView;

public class ChooseScheduleView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ChooseScheduleView target;

    @UiThread
    public ChooseScheduleView_ViewBinding(ChooseScheduleView target, View source) {
        this.target = target;

        target.mRyBusIvBack = Utils.findRequiredViewAsType(source, R.id.ry_bus_iv_back, "field 'mRyBusIvBack'", ImageView.class);
        target.mRyBusTvTabUnComplete = Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_tab_un_complete, "field 'mRyBusTvTabUnComplete'", TextView.class);
        target.mRyBusTvTabComplete = Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_tab_complete, "field 'mRyBusTvTabComplete'", TextView.class);
        target.mRyBusTvFilter = Utils.findRequiredViewAsType(source, R.id.ry_bus_tv_filter, "field 'mRyBusTvFilter'", TextView.class);
        target.mRyCommonBrvContent = Utils.findRequiredViewAsType(source, R.id.ry_common_brv_content, "field 'mRyCommonBrvContent'", BaseRecyclerView.class);
        target.mRyCommonLlPrtContainer = Utils.findRequiredViewAsType(source, R.id.ry_common_ll_prt_container, "field 'mRyCommonLlPrtContainer'", RyPtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        ChooseScheduleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared. After this the view's fields are
        // null, so initViews must not run on it again without a new binding.
        this.target = null;

        target.mRyBusIvBack = null;
        target.mRyBusTvTabUnComplete = null;
        target.mRyBusTvTabComplete = null;
        target.mRyBusTvFilter = null;
        target.mRyCommonBrvContent = null;
        target.mRyCommonLlPrtContainer = null;
    }
}
