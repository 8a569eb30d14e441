package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class FastCheckOpenClick extends DebouncedClickListener {
    final FastCheckView fastCheckView;

    FastCheckOpenClick(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public void onSafeClick(View v) {
        // Calls onBack, while FastCheckBackClick uses onBack2, so these two handlers are not
        // interchangeable.
        fastCheckView.getPresenter().onBack();
    }
}
