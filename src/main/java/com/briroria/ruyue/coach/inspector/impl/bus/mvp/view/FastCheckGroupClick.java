package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class FastCheckGroupClick extends DebouncedClickListener {
    final FastCheckView fastCheckView;

    FastCheckGroupClick(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public void onSafeClick(View v) {
        // Tap-triggered refresh through onRefresh, separate from the pull path in
        // FastCheckRefresh, which calls onLoadNext.
        fastCheckView.getPresenter().onRefresh();
    }
}
