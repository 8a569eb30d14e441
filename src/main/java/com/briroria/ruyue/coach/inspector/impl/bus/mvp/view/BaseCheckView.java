/*
 * Shared base for the ticket-check screens: it hands each subclass its presenter typed as IP and
 * shows the check results, a full-screen fail dialog or a centred success toast. The fail dialog
 * is built on the first showCheckResult call and then reused, with its four text views filled
 * again each time, and clearInput closes it. showKeyboard and showTicketInfo do nothing here, so a
 * subclass overrides only those its screen uses.
 */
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
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.CheckTicketContract;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

/**
 * 检票页面基类，提供验票成功与失败的结果提示
 */

public abstract class BaseCheckView<IP extends CheckTicketContract.Presenter> extends BaseView implements CheckTicketContract.View {
    /**
     * These stay null until initCheckFailDialog runs, and once set they are kept for the life of
     * this view.
     */
    private Dialog checkFailDialog;
    private TextView failMessageView, getOnView, getOffView, scheduleInfoView;
    private Button checkFailBackOpt;

    /**
     * Unchecked cast to IP.
     */
    public IP getPresenter() {
        // The erased cast only checks against CheckTicketContract.Presenter, so a presenter of
        // another Presenter subtype fails later, where a subclass uses it as IP.
        return (IP) super.getPresenter();
    }

    public BaseCheckView(@NonNull DelegateHost host) {
        super(host);
    }

    /**
     * Does work only while no dialog exists: it inflates the fail layout, sizes the window to the
     * full screen and caches the text views and back button for showCheckResult.
     */
    private void initCheckFailDialog(Context context) {
        if(checkFailDialog == null) {
            checkFailDialog = new Dialog(context);
            checkFailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated without a parent, so the layout params are passed when it is set as
            // content.
            View view = LayoutInflater.from(context).inflate(R.layout.ry_dialog_check_fail, null);
            checkFailDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            // Together with the transparent background, the fail layout covers the whole screen.
            checkFailDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            checkFailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Touches outside the content do not close it.
            checkFailDialog.setCanceledOnTouchOutside(false);

            failMessageView = view.findViewById(R.id.ry_bus_tv_fail_msg);
            getOnView = view.findViewById(R.id.ry_bus_tv_fail_get_on);
            getOffView = view.findViewById(R.id.ry_bus_tv_fail_get_off);
            scheduleInfoView = view.findViewById(R.id.ry_bus_tv_fail_schedule_info);
            checkFailBackOpt = view.findViewById(R.id.ry_bus_btn_back_opt);
            checkFailBackOpt.setOnClickListener(new CheckFailBackClick(this));
        }
    }

    @Override
    public void showCheckResult(String failMsg, String getOn, String getOff, String scheduleInfo) {
        if(checkFailDialog == null) {
            initCheckFailDialog(getContext());
        }
        // Skips while a fail result is still on screen, so a later result does not replace the
        // text being read, and when isHostFinishing reports true.
        if(checkFailDialog == null || checkFailDialog.isShowing() || isHostFinishing()) {
            return;
        }
        // Each null or empty argument becomes this hint on its own; for example, a null getOff
        // with the other three set shows the hint only in the get-off line.
        String defaultInfo = getStringById(R.string.ry_bus_dialog_check_fail_unknown_hint);
        failMessageView.setText(NullPointUtils.isEmpty(failMsg) ? defaultInfo : failMsg);
        getOnView.setText(NullPointUtils.isEmpty(getOn) ? defaultInfo : getOn);
        getOffView.setText(NullPointUtils.isEmpty(getOff) ? defaultInfo : getOff);
        scheduleInfoView.setText(NullPointUtils.isEmpty(scheduleInfo) ? defaultInfo : scheduleInfo);
        checkFailDialog.show();
    }

    @Override
    public void clearInput() {
        // Dismisses the fail dialog when it is open, also while the host is finishing.
        if(checkFailDialog != null && checkFailDialog.isShowing()) {
            checkFailDialog.dismiss();
        }
    }

    @Override
    public void showSuccess() {
        // Each call makes a new toast with the success layout as its view, centred with no offset
        // and shown for the short duration.
        Toast toast = new Toast(getContext());
        toast.setView(LayoutInflater.from(getContext()).inflate(R.layout.ry_dialog_check_success, null));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showKeyboard() {

    }

    @Override
    public void showTicketInfo(String name, String idNum) {

    }

    @Override
    public Object getViewInterface() {
        return getPresenter();
    }
}
