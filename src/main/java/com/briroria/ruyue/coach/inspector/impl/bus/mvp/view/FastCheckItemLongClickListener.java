/*
 * Forwards a long press on any row of the fast check list to the presenter as that row's adapter
 * position.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A long press on any row calls onTicketLongClick with that row's position.
 */
class FastCheckItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    final FastCheckView fastCheckView;

    FastCheckItemLongClickListener(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        fastCheckView.getPresenter().onTicketLongClick(position);
        // Returning true marks the long press as handled.
        return true;
    }
}
