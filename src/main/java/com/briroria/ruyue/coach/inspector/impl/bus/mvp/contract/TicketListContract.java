package com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract;

import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.TicketDetail;

import java.util.ArrayList;

/**
 * Paged ticket list; its view extends the shared check-ticket view, so check results and the
 * keyboard can be shown from this screen too.
 */
public interface TicketListContract {

    interface View extends CheckTicketContract.View {

        void showLoading();

        void hideLoading2();

        /**
         * 更新列表显示的VIEW
         */
        void showTickets(int page, int totalPage, boolean showNexPage,
                         ArrayList<TicketDetail> ticketDetails);

        void showTicketDialog(int position, String title, String hint);

        void showPassengerInfo(String name, String phone, String id);
    }

    interface Presenter extends CheckTicketContract.Presenter {

        void onBack2();

        void onFilterSelected(int status);

        void onStatusChanged(int status);

        void onRefresh();

        void onNextPage();

        void onPrevPage();

        void onLoadNext();

        void onItemClick(int ticketIndex);

        void onItemLongClick(int ticketIndex);

        void onPageSelected(int page);
    }
}
