package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briroria.ruyue.coach.inspector.R;

/**
 * Handles child clicks for unchecked rows, the only rows that register them.
 */
class FastCheckItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final FastCheckView fastCheckView;

    FastCheckItemChildClickListener(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both icons pass the adapter position.
        if (view.getId() == R.id.ry_item_iv_fast_check_child_call) {
            fastCheckView.getPresenter().onCallPassengerClick(position);
        } else if (view.getId() == R.id.ry_item_iv_fast_check_child_check) {
            fastCheckView.getPresenter().onCheckTicketClick(position);
        }
    }
}
