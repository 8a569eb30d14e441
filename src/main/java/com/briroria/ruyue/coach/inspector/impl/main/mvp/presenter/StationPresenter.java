/*
 * Runs the station choice page. Creating the view, or receiving a new intent, posts
 * MSG_GET_STATIONS; StationHandlerCallback requests the list, and StationsCallback either shows it
 * through showStations or reposts the message. The shown list always begins with a shared
 * placeholder, so position 0 or no pick at all counts as no station. Confirming saves the whole
 * response with the chosen station and opens the schedule page. A LogoutEvent clears the cache and
 * returns to login.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.briroria.ruyue.coach.client.lib_utils.other.ListUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.LogoutEvent;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetStationsResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.StationDetail;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter.ChooseSchedulePresenter;
import com.briroria.ruyue.coach.inspector.impl.main.MainActivity;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.StationContract;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

import java.util.ArrayList;

public class StationPresenter extends BasePresenter<StationContract.StationView>
        implements StationContract.StationPresenter {

    /**
     * Opens MainActivity; the login and splash presenters use this to reach the station page.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /** 请求站点信息的消息 */
    static final int MSG_GET_STATIONS = 1;

    /** 站点列表 */
    private GetStationsResponse stationsResponse;
    /** 被选中的车站 */
    private StationDetail selectedStation;
    /** 站点列表 */
    private ArrayList<StationDetail> stations = new ArrayList<>();
    /** 占位符 */
    private static final StationDetail placeholderStation = new StationDetail();

    /**
     * Package-visible so StationsCallback can cancel or repost requests; each post first removes
     * the previous one, keeping at most one MSG_GET_STATIONS queued.
     */
    Handler timerHandler = new Handler(new StationHandlerCallback(this));

    public StationPresenter(@NonNull DelegateHost host, BaseView view) {
        super(host, view);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);

        timerHandler.removeMessages(MSG_GET_STATIONS);
        // The request itself runs when the looper reaches the message, after this method has
        // returned.
        timerHandler.sendEmptyMessage(MSG_GET_STATIONS);
    }

    @Override
    public void handleIntent(Intent intent) {
        timerHandler.removeMessages(MSG_GET_STATIONS);
        // Each new intent fetches the list again and replaces any pending retry.
        timerHandler.sendEmptyMessage(MSG_GET_STATIONS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the retry loop from StationsCallback.onError once the page is destroyed.
        timerHandler.removeMessages(MSG_GET_STATIONS);
    }

    /**
     * 选中一个站点
     *
     * @param position 站点下标
     */
    @Override
    public void selectStation(int position) {
        // Positions that checkPositionRight rejects leave the previous selection unchanged.
        if (ListUtils.checkPositionRight(position, stations)) {
            selectedStation = stations.get(position);
        }
    }

    /**
     * 保存选中的站点并进入下一页
     */
    @Override
    public void confirmStation() {
        // The placeholder sits at position 0, and choosing it, or nothing yet, means no station is
        // selected.
        if (NullPointUtils.isEmpty(selectedStation) || placeholderStation.equals(selectedStation)) {
            ToastUtils.toast(R.string.ry_main_no_station_choice_hint);

        } else {

            // stationsResponse comes from the latest showStations call, which must have run for a
            // non-placeholder station to be selectable.
            getInspectorCache().saveStationInfo(stationsResponse, selectedStation);
            // This page is not finished here, unlike the logout path.
            getContext().startActivity(ChooseSchedulePresenter.newIntent(getContext()));
        }
    }

    /**
     * Called by the logout dialog's confirm button.
     */
    @Override
    public void logout() {
        /* 退出登录 */
        AppHolder.getAppInfo().getUserSession().logout();
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Back moves the task to the background instead of finishing; the cast requires the
        // context to be an Activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((Activity) getContext()).moveTaskToBack(true);
            return true;
        }
        return false;
    }

    /**
     * 收到登出事件，返回登录页
     */
    @Override
    public void onMessage(LogoutEvent event) {
        // The base handling runs first, then the cached inspector data is cleared before the page
        // leaves.
        super.onMessage(event);
        getAppInfo().getInspectorCache().clear();
        final Intent loginIntent = LoginPresenter.createIntent(getContext());
        // CLEAR_TOP returns to an existing LoginActivity in the task, removing the activities
        // above it, instead of stacking a new one.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(loginIntent);
        finishHost();
    }

    /**
     * 显示站点信息
     *
     * @param response 站点信息
     */
    void showStations(GetStationsResponse response) {
        // Kept for saveStationInfo in confirmStation.
        stationsResponse = response;
        // Cleared first, so repeated fetches replace the list rather than append to it.
        stations.clear();

        getView().showInspectorName(response.getConductorName());

        /* 添加站点 */
        ArrayList<StationDetail> responseStations = response.getStationDetails();
        // A null or empty station list still gives a one-item list holding only the placeholder.
        if (!NullPointUtils.isEmpty(responseStations)) {
            stations.addAll(responseStations);
        }
        /* 添加占位符 */
        stations.add(0, placeholderStation);

        // Trace: stations A and B from the response are shown as [placeholder, A, B], so
        // selectStation(1) picks A.
        getView().showStations(stations);
    }
}
