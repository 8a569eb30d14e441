/*
 * Fast check screen: it shows a schedule header, two count tabs for unchecked and checked tickets,
 * and the ticket list for the current tab. The presenter drives it: showScheduleInfo fills the
 * header, and showTickets sets both tab texts and installs a new TicketAdapter. Row taps and long
 * presses go back to the presenter as adapter positions. Ticket actions are confirmed in one
 * reused SweetAlertDialog whose buttons carry the action id of the latest showTicketDialog call.
 * maskIdNum hides part of each ID number in the list and uses isValidIdCard to choose between two
 * masking patterns.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.TicketDetail;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.TicketListContract;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter.FastCheckPresenter;
import com.briroria.ruyue.coach.inspector.impl.common.view.MarqueeTextView;
import com.briroria.ruyue.coach.inspector.impl.common.view.RyPtrFrameLayout;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;
import com.briroria.ruyue.lib_common.base.delegate.mvp.ViewDelegate;
import com.briroria.ruyue.lib_common.view.list.BaseRecyclerView;
import com.briroria.ruyue.lib_common.view.list.adapter.RyBaseAdapter;

import java.util.ArrayList;

public class FastCheckView extends BaseCheckView<TicketListContract.Presenter> implements TicketListContract.View {
    /**
     * initViews uses these fields directly, so they must be bound before it runs.
     */
    @BindView(R.id.ry_bus_ib_back)
    ImageButton mRyBusIbBack;
    @BindView(R.id.ry_bus_tv_title)
    MarqueeTextView mRyBusTvTitle;
    @BindView(R.id.ry_bus_tv_schedule_time)
    TextView mRyBusTvScheduleTime;
    @BindView(R.id.ry_bus_tv_schedule_station)
    TextView mRyBusTvScheduleStation;
    @BindView(R.id.ry_bus_btn_schedule_depart)
    Button mRyBusBtnScheduleDepart;
    @BindView(R.id.ry_bus_tv_tab_un_check)
    TextView mRyBusTvTabUnCheck;
    @BindView(R.id.ry_bus_tv_tab_check)
    TextView mRyBusTvTabCheck;
    @BindView(R.id.ry_bus_iv_call_driver)
    ImageView mRyBusIvCallDriver;
    @BindView(R.id.ry_bus_iv_bus_scan)
    ImageView mRyBusIvBusScan;
    @BindView(R.id.ry_common_brv_content)
    BaseRecyclerView mRyCommonBrvContent;
    @BindView(R.id.ry_common_ll_prt_container)
    RyPtrFrameLayout mRyCommonLlPrtContainer;

    /**
     * Created on the first showTicketDialog call and reused for every later ticket action.
     */
    private SweetAlertDialog confirmDialog;

    public FastCheckView(@NonNull DelegateHost host) {
        super(host);
    }

    /**
     * createPresenter and provideViewDelegate both build their presenter here, and each call
     * returns a new instance.
     */
    protected FastCheckPresenter newPresenter() {
        return new FastCheckPresenter(getHost(), this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected ViewDelegate provideViewDelegate() {
        return newPresenter();
    }

    @Override
    public void initViews(View rootView) {
        mRyCommonBrvContent.setBackgroundColor(Color.TRANSPARENT);
        // 操作监听
        mRyBusIbBack.setOnClickListener(new FastCheckBackClick(this));
        mRyBusBtnScheduleDepart.setOnClickListener(new FastCheckDepartClick(this));
        mRyBusTvTabUnCheck.setOnClickListener(new FastCheckUnCheckedTabClick(this));
        mRyBusTvTabCheck.setOnClickListener(new FastCheckCheckedTabClick(this));
        mRyBusIvCallDriver.setOnClickListener(new FastCheckCallDriverClick(this));
        mRyBusIvBusScan.setOnClickListener(new FastCheckScanClick(this));
        mRyCommonLlPrtContainer.setPtrHandler(new FastCheckRefresh(this));
        // 初始化列表
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Tells the RecyclerView that adapter changes do not change its own size, so it need not
        // lay itself out again on each update.
        mRyCommonBrvContent.setHasFixedSize(true);
        mRyCommonBrvContent.setLayoutManager(manager);
    }

    @Override
    public void showScheduleInfo(String title, String scheduleTime, String scheduleStation) {
        mRyBusTvTitle.setText(title);
        mRyBusTvScheduleTime.setText(scheduleTime);
        mRyBusTvScheduleStation.setText(scheduleStation);
    }

    /**
     * Builds a new adapter on every call instead of updating the data. The unchecked tab is
     * enabled while the checked list is shown, and the checked tab otherwise.
     */
    @Override
    public void showTickets(int unCheck, int checked, boolean checkedShown, ArrayList<TicketDetail> tickets) {
        // Example: with checkedShown true, the unchecked tab is enabled and uses the enable format
        // with its count, while the checked tab is disabled and uses the disable format.
        setTabText(mRyBusTvTabUnCheck, unCheck, checkedShown, getStringById(R.string.ry_bus_fast_check_un_check_hint));
        setTabText(mRyBusTvTabCheck, checked, !checkedShown, getStringById(R.string.ry_bus_fast_check_checked_hint));
        TicketAdapter adapter = new TicketAdapter(tickets);
        adapter.setEnableLoadMore(false);
        // The empty view is inflated against the list's parent and appears when tickets is empty.
        adapter.setEmptyView(R.layout.ry_layout_common_empty_view, (ViewGroup) mRyCommonBrvContent.getParent());
        mRyCommonBrvContent.setAdapter(adapter);
        // Listeners go on each new adapter because the previous adapter, with its listeners, has
        // just been replaced.
        adapter.setOnItemChildClickListener(new FastCheckItemChildClickListener(this));
        adapter.setOnItemLongClickListener(new FastCheckItemLongClickListener(this));
    }

    @Override
    public void hideDepartButton() {
        mRyBusBtnScheduleDepart.setVisibility(View.GONE);
    }

    /**
     * isSelected sets both the enabled state and which format resource is used; the resource is
     * formatted with the field name and count, then parsed as HTML.
     */
    private void setTabText(TextView button, int count, boolean isSelected, String fieldName) {
        button.setEnabled(isSelected);
        if(isSelected) {
            button.setText(Html.fromHtml(getFormattedString(R.string.ry_bus_fast_check_check_info_enable_format, fieldName, count)));
        } else {
            button.setText(Html.fromHtml(getFormattedString(R.string.ry_bus_fast_check_check_info_disable_format, fieldName, count)));
        }
    }

    @Override
    public void showTicketDialog(int actionId, String name, String idNum) {
        // Closes any open confirm dialog first, so a new action never appears over the previous
        // one's buttons.
        dismissTicketDialog();
        if (confirmDialog == null) {
            // The back key and outside touches cannot close this dialog.
            confirmDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
            confirmDialog.setCancelText(getStringById(R.string.ry_cancel_hint));
            confirmDialog.setConfirmText(getStringById(R.string.ry_confirm_hint));
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
        }
        // The ID number is shown exactly as passed, without masking here.
        confirmDialog.setTitleText(name);
        confirmDialog.setContentText(idNum);
        // Handlers are replaced on every call so they carry this call's action id, not the one
        // from the first dialog.
        confirmDialog.setConfirmClickListener(new FastCheckDialogConfirmClick(this, actionId));
        confirmDialog.setCancelClickListener(new FastCheckDialogCancelClick(this, actionId));
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void dismissTicketDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 车票列表适配器
     */
    public class TicketAdapter extends RyBaseAdapter {
        public TicketAdapter(ArrayList<TicketDetail> data) {
            super(R.layout.ry_item_ticket, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // Every item is cast to TicketDetail, so data may hold only TicketDetail objects.
            bindTicket(helper, (TicketDetail) item);
        }

        /**
         * Holders are recycled: a type other than the two literals below, or a status other than
         * "0" or "1", leaves the icon or the containers as the reused holder had them.
         */
        protected void bindTicket(BaseViewHolder holder, TicketDetail detail) {
            // 乘客姓名
            holder.setText(R.id.ry_item_tv_fast_check_child_passenger_name, detail.getName());
            // For the first type literal, the icon depends on haveChilden: "1" shows the child
            // icon, and any other value clears it.
            if(EqualsUtils.equals(detail.getType(), "\u5168\u7968")) {
                if(EqualsUtils.equals(detail.getHaveChilden(), "1")) {
                    holder.setImageResource(R.id.ry_item_iv_fast_check_child_ticket_type, R.drawable.ry_ic_ticket_type_child);// 儿童票
                } else {
                    holder.setImageDrawable(R.id.ry_item_iv_fast_check_child_ticket_type, null);// 全票且未携童，清空图标
                }
            } else if(EqualsUtils.equals(detail.getType(), "\u534a\u7968")) {
                holder.setImageResource(R.id.ry_item_iv_fast_check_child_ticket_type, R.drawable.ry_ic_ticket_type_half);// 半票
            }
            // 身份证号
            holder.setText(R.id.ry_item_tv_fast_check_child_ticket_num, FastCheckView.maskIdNum(detail.getIdNum()));
            // 未验票
            if(EqualsUtils.equals(detail.getStatus(), "0")) {
                holder.setVisible(R.id.ry_item_iv_fast_check_un_check_container, true);
                holder.setVisible(R.id.ry_item_iv_fast_check_check_container, false);
                // Child clicks are registered only for unchecked rows, so the call and check taps
                // reach FastCheckItemChildClickListener only from those rows.
                holder.addOnClickListener(R.id.ry_item_iv_fast_check_child_call);
                holder.addOnClickListener(R.id.ry_item_iv_fast_check_child_check);
            } else if(EqualsUtils.equals(detail.getStatus(), "1")) {
                holder.setVisible(R.id.ry_item_iv_fast_check_check_container, true);
                holder.setVisible(R.id.ry_item_iv_fast_check_un_check_container, false);
            }
        }
    }

    /**
     * Null or empty input gives "". A number that passes isValidIdCard keeps its first 10 and last
     * 4 characters around four asterisks, so it stays 18 characters long with indices 10 to 13
     * hidden. Any other input longer than 4 characters has its last 4 replaced, so "ABCDEFG"
     * becomes "ABC****"; input of 1 to 4 characters is returned unchanged.
     */
    public static String maskIdNum(String idNum) {
        String maskNum = idNum;
        if(TextUtils.isEmpty(idNum)) {
            return "";
        }
        if (isValidIdCard(idNum)) {
            maskNum = idNum.substring(0, 10) + "****" + idNum.substring(idNum.length() - 4, idNum.length());
        } else {
            if (idNum.length() > 4) {
                maskNum = idNum.substring(0, idNum.length() - 4) + "****";
            }
        }
        return maskNum;
    }

    /**
     * 验证身份证
     *
     * @param id 身份证号码
     * @return 是否通过验证
     */
    public static boolean isValidIdCard(String id) {
        // True only for exactly 18 characters whose first 17 are digits and whose last matches the
        // check character; null, shorter input and non-digits end in the catch blocks, and other
        // lengths fail the comparison.
        boolean validResult = false;
        Integer factors[] = new Integer[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String parity[] = new String[]{"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
        int sum = 0;
        // 本方法的逻辑：
        // 首先，将身份证前17位用7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2加权求和
        // 然后除以11，取余数，记作x
        // 如果x为1，则最后一位检验码应该为0
        // 如果x为0，则最后一位检验码应该为1
        // 其他情况，最后一位检验码应该为 (12 - x) % 11，值为10时记作X

        try {// 前17位，用其与加权因子相乘的结果求和
            for (int i = 0; i < 17; i++) {
                sum += (factors[i] * Integer.parseInt(id.substring(i, i + 1)));
            }
            // 计算最后一位应该是什么
            String lastCheck = parity[sum % 11];
            // 取最后一位，就是验证的验证码
            if (id.substring(17).equals(lastCheck.toLowerCase()) || id.substring(17).equals(lastCheck.toUpperCase())
                    ) {
                validResult = true;
            }
        } catch (NumberFormatException e) {
            // 前17位含非数字字符，视为无效
        } catch (Exception e) {
            // 为空或长度不足，视为无效
        }
        return validResult;
    }
}
