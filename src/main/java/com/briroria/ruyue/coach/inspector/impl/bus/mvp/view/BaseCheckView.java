package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.contract.Contract;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.CheckTicketContract;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

/**
 * 检票页面基类，提供验票成功与失败的结果提示
 */

public abstract class BaseCheckView<IP extends CheckTicketContract.Presenter> extends BaseView implements CheckTicketContract.View {
    /**
     * Holds the check-fail layout. It is built once and reused.
     */
    private Dialog loadingDialog;
    private TextView failMessageView, getOnView, getOffView, scheduleInfoView;
    private Button checkFailBackOpt;

    /**
     * Unchecked cast to IP.
     */
    public IP getPresenter() {
        return (IP) super.getPresenter();
    }

    public BaseCheckView(@NonNull DelegateHost host) {
        super(host);
    }

    private void initLoadingDialog(Context context) {
        if(loadingDialog == null) {
            loadingDialog = new Dialog(context);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.ry_dialog_check_fail, null);
            loadingDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            // -1 is MATCH_PARENT. Together with the transparent background, the fail layout covers
            // the whole screen.
            loadingDialog.getWindow().setLayout(-1,-1);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCanceledOnTouchOutside(false);

            failMessageView = view.findViewById(R.id.ry_bus_tv_fail_msg);
            getOnView = view.findViewById(R.id.ry_bus_tv_fail_get_on);
            getOffView = view.findViewById(R.id.ry_bus_tv_fail_get_off);
            scheduleInfoView = view.findViewById(R.id.ry_bus_tv_fail_schedule_info);
            checkFailBackOpt = view.findViewById(R.id.ry_bus_btn_back_opt);
            checkFailBackOpt.setOnClickListener(new BaseCheckClearClick(this));
        }
    }

    @Override
    public void showCheckResult(String failMsg, String getOn, String getOff, String scheduleInfo) {
        // Built lazily on the first failure.
        if(loadingDialog == null) {
            initLoadingDialog(getContext());
        }
        // Skips if the dialog is already showing, so a second failure does not replace the open
        // message. Also skips while the host is finishing.
        if(loadingDialog == null || loadingDialog.isShowing() || isHostFinishing()) {
            return;
        }
        // Each missing field falls back to the same unknown hint.
        String defaultInfo = getStringById(R.string.ry_bus_dialog_check_fail_unknown_hint);
        failMessageView.setText(NullPointUtils.isEmpty(failMsg) ? defaultInfo : failMsg);
        getOnView.setText(NullPointUtils.isEmpty(getOn) ? defaultInfo : getOn);
        getOffView.setText(NullPointUtils.isEmpty(getOff) ? defaultInfo : getOff);
        scheduleInfoView.setText(NullPointUtils.isEmpty(scheduleInfo) ? defaultInfo : scheduleInfo);
        loadingDialog.show();
    }

    @Override
    public void clearInput() {
        // Dismisses the fail dialog when it is open, also while the host is finishing.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSuccess() {
        // A new custom-view toast is created on each call, centred and shown for the short
        // duration.
        Toast toast = new Toast(getContext());
        toast.setView(LayoutInflater.from(getContext()).inflate(R.layout.ry_dialog_check_success, null));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Empty defaults. ScanTicketView overrides showTicketInfo.
     */
    @Override
    public void showKeyboard() {

    }

    @Override
    public void showTicketInfo(String name, String idNum) {

    }

    public Contract.Presenter getPresenter2() {
        return getPresenter();
    }

    @Override
    public Object getViewInterface() {
        return getPresenter();
    }
}
