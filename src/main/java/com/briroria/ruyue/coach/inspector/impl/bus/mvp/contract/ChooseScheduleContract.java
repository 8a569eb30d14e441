/*
 * Declares the contract for the schedule-choosing screen, whose presenter switches between two
 * schedule tabs, pages through schedules, filters lines through a dialog and opens a chosen
 * schedule.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract;

import android.view.KeyEvent;

import com.briroria.ruyue.coach.inspector.core.base.contract.Contract;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.LineDetail;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.ScheduleDetail;

import java.util.ArrayList;

public interface ChooseScheduleContract {

    interface View extends Contract.View {

        /**
         * ChooseSchedulePresenter passes false for the tab whose status is currently selected and
         * true for the other one.
         */
        void updateTabs(boolean tabOneEnabled, boolean tabTwoEnabled);

        void dismissLineDialog();

        void showMessageDialog(String title, String message);

        void showLines(ArrayList<LineDetail> lines);

        void showSchedules(boolean hasMore, ArrayList<ScheduleDetail> schedules);

        /**
         * The presenter passes hasError true with a null list when a later page came back empty.
         */
        void appendSchedules(boolean hasError, ArrayList<ScheduleDetail> schedules);
    }

    interface Presenter extends Contract.Presenter {

        void onBack();

        boolean onKeyDown(int keyCode, KeyEvent event);

        void onFilterClick();

        void onTabOneSelected();

        void onTabTwoSelected();

        void onLineDialogCancel();

        void submitDisabledLines();

        void onLineChecked(int position, boolean checked);

        void reloadSchedules();

        void onLoadMore();

        void onScheduleClick(int position);

        void onScheduleInfoClick(int position);
    }
}
