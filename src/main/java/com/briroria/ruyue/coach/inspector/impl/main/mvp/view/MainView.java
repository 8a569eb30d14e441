/*
 * Shows the station-selection screen. The presenter supplies the inspector name and station list
 * through showInspectorName and showStations, and user actions flow back as selectStation,
 * confirmStation and logout calls on the presenter. A station choice is reported by spinner
 * position, so the presenter has to resolve positions against the list it last passed to
 * showStations. Logout is reached only after the user confirms a warning dialog. Each factory call
 * builds a new StationPresenter, so createPresenter and provideViewDelegate get separate
 * instances.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.StationDetail;
import com.briroria.ruyue.coach.inspector.impl.main.adapter.station.StationAdapter;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.StationContract;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter.StationPresenter;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;
import com.briroria.ruyue.lib_common.base.delegate.mvp.ViewDelegate;
import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

import java.util.ArrayList;

/**
 * Station picker view. Its handlers cast the presenter to StationContract.StationPresenter, which
 * StationPresenter must implement or a ClassCastException is thrown at event time.
 */
public class MainView extends BaseView implements StationContract.StationView {

    @BindView(R.id.ry_main_tv_version)
    TextView mRyMainTvVersion;
    @BindView(R.id.ry_main_tv_inspector)
    TextView mRyMainTvInspector;
    @BindView(R.id.ry_main_spinner_station)
    Spinner mRyMainSpinnerStation;
    @BindView(R.id.ry_main_btn_sure_opt)
    Button mRyMainBtnSureOpt;
    /**
     * Bound as a TextView, not a Button, and MainView_ViewBinding looks it up with that same type.
     */
    @BindView(R.id.ry_main_btn_logout_opt)
    TextView mRyMainBtnLogoutOpt;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected ViewDelegate provideViewDelegate() {
        return createPresenterImpl();
    }

    public MainView(@NonNull DelegateHost host) {
        super(host);
    }

    protected StationPresenter createPresenterImpl() {
        return new StationPresenter(getHost(), this);
    }

    @Override
    public void initViews(View rootView) {
        // Spinner also reports its initial selection once an adapter is set, so selectStation can
        // run without a user tap.
        mRyMainSpinnerStation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // position is the index into the details list of the current adapter; id is ignored.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((StationContract.StationPresenter) getPresenter()).selectStation(position);
            }

            // Losing the selection sends nothing to the presenter.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Confirms whatever station the presenter last received through selectStation; no position
        // is passed here.
        mRyMainBtnSureOpt.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                ((StationContract.StationPresenter) getPresenter()).confirmStation();
            }
        });

        mRyMainBtnLogoutOpt.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Of the two click listeners, the first only cancels the dialog. The second
                // cancels it and then calls logout, so logout is reached from this dialog
                // only through that path.
                new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE).setTitleText("")
                        .setContentText(getStringById(R.string.ry_logout_hint))
                        .setCancelText(getStringById(R.string.ry_cancel_hint))
                        .setConfirmText(getStringById(R.string.ry_confirm_hint))
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The dialog is cancelled before logout runs, so it is already
                                // closing by the time logout does its work.
                                sweetAlertDialog.cancel();
                                ((StationContract.StationPresenter) getPresenter()).logout();
                            }
                        })
                        .show();
            }
        });

        // Formats the app version name into the shared version string resource, the same text the
        // login and splash screens show.
        mRyMainTvVersion.setText(getContext().getString(R.string.ry_simple_app_version, getAppInfo().getDeviceInfo().getVersionName()));
    }

    @Override
    public void showInspectorName(String name) {
        mRyMainTvInspector.setText(name);
    }

    @Override
    public void showStations(ArrayList<StationDetail> details) {
        // Each call installs a new StationAdapter over details and replaces the previous list, so
        // later positions refer to this list.
        mRyMainSpinnerStation.setAdapter(new StationAdapter(getContext(), details));
    }
}
