/*
 * Toggles a line's checked state: each instance captures the row position and the state it had
 * when bound, and a tap asks the presenter to set the opposite.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.ChooseScheduleContract;

class ChooseScheduleCheckToggle implements View.OnClickListener {
    final ChooseScheduleView.LineAdapter lineAdapter;
    /**
     * Adapter position at bind time, passed unchanged to the presenter as the line index.
     */
    final int position;
    final boolean checked;

    ChooseScheduleCheckToggle(ChooseScheduleView.LineAdapter lineAdapter, int position, boolean checked) {
        this.lineAdapter = lineAdapter;
        this.position = position;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        ChooseScheduleContract.Presenter presenter = lineAdapter.chooseScheduleView.getPresenter();
        presenter.onLineChecked(position, !checked);
    }
}
