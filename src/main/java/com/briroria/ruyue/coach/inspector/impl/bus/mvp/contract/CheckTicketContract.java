/*
 * Declares the view and presenter contracts shared by the ticket-checking screens: the view shows
 * check results, ticket details and the keyboard, and the presenter handles moving on, leaving and
 * the system back key.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract;

import android.view.KeyEvent;

import com.briroria.ruyue.coach.inspector.core.base.contract.Contract;

public interface CheckTicketContract {

    interface View extends Contract.View {

        void showSuccess();

        void showCheckResult(String errorMsg, String checkIn, String checkOut, String schedule);

        void showTicketInfo(String name, String id);

        /**
         * 清除键盘上的输入
         */
        void clearInput();

        /**
         * 显示键盘
         */
        void showKeyboard();
    }

    interface Presenter extends Contract.Presenter {

        void openNextPage();

        void onBack();

        /**
         * 处理系统返回键
         */
        boolean onKeyDown(int keyCode, KeyEvent event);
    }
}
