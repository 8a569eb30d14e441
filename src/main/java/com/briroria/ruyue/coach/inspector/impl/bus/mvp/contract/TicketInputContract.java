/*
 * Extends the check-ticket contract for typed ticket entry: the presenter takes single digits or a
 * clear, and the view shows the digits typed so far.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract;

public interface TicketInputContract {

    interface View extends CheckTicketContract.View {

        /**
         * 在键盘上输入法后更新显示的VIEW
         */
        void showTicketDigits(String digits);
    }

    interface Presenter extends CheckTicketContract.Presenter {

        void openScan();

        /**
         * 输入数字
         */
        void onDigitInput(int digit);

        /**
         * 清空已经输入的数字
         */
        void onClearInput();
    }
}
