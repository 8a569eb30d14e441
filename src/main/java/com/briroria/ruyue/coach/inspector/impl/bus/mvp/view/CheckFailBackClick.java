/*
 * Debounced click handler that empties the input of the BaseCheckView it was built for.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class CheckFailBackClick extends DebouncedClickListener {
    /**
     * Held for the listener's whole lifetime, so the listener keeps that view reachable.
     */
    final BaseCheckView target;

    CheckFailBackClick(BaseCheckView target) {
        this.target = target;
    }

    @Override
    public void onSafeClick(View v) {
        // Clears input directly on the view, without going through a presenter.
        target.clearInput();
    }
}
