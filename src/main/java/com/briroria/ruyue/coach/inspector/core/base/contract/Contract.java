package com.briroria.ruyue.coach.inspector.core.base.contract;

/**
 * Pairs a presenter with a view that can show and hide a loading indicator.
 */
public interface Contract {

    interface Presenter {
    }

    interface View {

        /**
         * cancelable decides whether the user may dismiss the indicator.
         */
        void showLoading(boolean cancelable);

        void hideLoading();
    }
}
