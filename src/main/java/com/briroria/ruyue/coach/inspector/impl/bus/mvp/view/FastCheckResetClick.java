package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class FastCheckResetClick extends DebouncedClickListener {
    final FastCheckView fastCheckView;

    FastCheckResetClick(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public void onSafeClick(View v) {
        // Calls onPrevPage, the backward counterpart of FastCheckSubmitClick's onNextPage.
        fastCheckView.getPresenter().onPrevPage();
    }
}
