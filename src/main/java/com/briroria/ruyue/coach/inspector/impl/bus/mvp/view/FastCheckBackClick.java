/*
 * Forwards a back-button tap from the fast-check view to its presenter's onBack via the debounced
 * listener's onSafeClick hook.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class FastCheckBackClick extends DebouncedClickListener {
    final FastCheckView fastCheckView;

    FastCheckBackClick(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public void onSafeClick(View v) {
        fastCheckView.getPresenter().onBack();
    }
}
