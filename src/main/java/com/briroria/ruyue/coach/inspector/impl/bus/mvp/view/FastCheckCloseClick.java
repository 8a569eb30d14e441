package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class FastCheckCloseClick extends DebouncedClickListener {
    final FastCheckView fastCheckView;

    FastCheckCloseClick(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public void onSafeClick(View v) {
        // Calls openNextPage, which is distinct from both back handlers, onBack and onBack2.
        fastCheckView.getPresenter().openNextPage();
    }
}
