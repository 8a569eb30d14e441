/*
 * Defines how the station screen's view and presenter talk: the view shows a station list and the
 * inspector's name, and the presenter handles selection, confirmation, logout, incoming intents
 * and keys.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.contract;

import android.content.Intent;
import android.view.KeyEvent;

import com.briroria.ruyue.coach.inspector.core.base.contract.Contract;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.StationDetail;

import java.util.ArrayList;

public interface StationContract {

    interface StationView extends Contract.View {

        void showStations(ArrayList<StationDetail> stations);

        void showInspectorName(String name);

    }

    /**
     * MainActivity consumes a key only when handleKeyDown returns true. On false it falls back to
     * the activity's default key handling.
     */
    interface StationPresenter extends Contract.Presenter {

        void logout();

        void selectStation(int position);

        // 处理通过 intent 传递进来的参数
        void handleIntent(Intent intent);

        void confirmStation();

        // 设备按键处理
        boolean handleKeyDown(int keyCode, KeyEvent event);

    }

}
