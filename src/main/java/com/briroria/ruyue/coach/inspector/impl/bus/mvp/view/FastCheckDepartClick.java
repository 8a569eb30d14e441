/*
 * Debounced listener on FastCheckView whose tap asks the presenter to depart; the view sends no
 * request itself.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class FastCheckDepartClick extends DebouncedClickListener {
    final FastCheckView fastCheckView;

    FastCheckDepartClick(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public void onSafeClick(View v) {
        fastCheckView.getPresenter().depart();
    }
}
