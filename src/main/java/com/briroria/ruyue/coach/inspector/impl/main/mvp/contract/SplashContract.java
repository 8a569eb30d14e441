package com.briroria.ruyue.coach.inspector.impl.main.mvp.contract;

import com.briroria.ruyue.coach.inspector.core.base.contract.Contract;

public interface SplashContract {

    interface View extends Contract.View {

    }

    /**
     * SplashActivity calls onPermissionGranted after a full grant of its request and
     * onPermissionDenied otherwise.
     */
    interface SplashPresenter extends Contract.Presenter {

        void onPermissionGranted();

        void onPermissionDenied();

    }

}
