package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.TicketListContract;

/**
 * A long press on any row calls onPageSelected with that row's position.
 */
class FastCheckItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    final FastCheckView fastCheckView;

    FastCheckItemLongClickListener(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ((TicketListContract.Presenter) fastCheckView.getPresenter()).onPageSelected(position);
        // Returning true consumes the press, so no item click follows.
        return true;
    }
}
