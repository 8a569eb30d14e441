/*
 * Declares the ticket list screen's contract: the presenter switches between unchecked and checked
 * tabs, reloads tickets, departs, and handles per-ticket clicks, calls and dialogs that are
 * confirmed or cancelled by action id.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract;

import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.TicketDetail;

import java.util.ArrayList;

/**
 * Ticket list; its view extends the shared check-ticket view, so check results and the
 * keyboard can be shown from this screen too.
 */
public interface TicketListContract {

    interface View extends CheckTicketContract.View {

        void hideDepartButton();

        void dismissTicketDialog();

        /**
         * 更新列表显示的VIEW
         */
        void showTickets(int unCheckedCount, int checkedCount, boolean checkedShown,
                         ArrayList<TicketDetail> ticketDetails);

        /**
         * Takes an int actionId, the same kind of value the presenter's onDialogConfirm and
         * onDialogCancel receive, so a reply can be matched to the dialog that asked.
         */
        void showTicketDialog(int actionId, String title, String hint);

        void showScheduleInfo(String title, String scheduleTime, String scheduleStation);
    }

    interface Presenter extends CheckTicketContract.Presenter {

        void depart();

        void onDialogCancel(int actionId);

        void onCheckTicketClick(int position);

        void onCallDriverClick();

        void onUnCheckedTabClick();

        void onCheckedTabClick();

        void reloadTickets();

        void onDialogConfirm(int actionId);

        void onCallPassengerClick(int position);

        void onTicketLongClick(int position);
    }
}
