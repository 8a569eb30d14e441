package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class FastCheckSubmitClick extends DebouncedClickListener {
    final FastCheckView fastCheckView;

    FastCheckSubmitClick(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public void onSafeClick(View v) {
        // Forwards to onNextPage. The page position is not tracked in this listener.
        fastCheckView.getPresenter().onNextPage();
    }
}
