/*
 * Shows the schedule list with two status tabs, a filter entry, pull-to-refresh and load-more,
 * plus a dialog for switching lines on or off. initViews wires the click and refresh handlers. The
 * presenter then calls showSchedules, appendSchedules, updateTabs, showLines and dismissLineDialog
 * to push data in. The schedule adapter and the line dialog are created on first use and then
 * reused, so later calls only swap data and update state. Each handler gets this view, and the
 * line toggle gets the line adapter, to reach back into the screen.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.LineDetail;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.ScheduleDetail;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.ChooseScheduleContract;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter.ChooseSchedulePresenter;
import com.briroria.ruyue.coach.inspector.impl.common.view.RyPtrFrameLayout;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;
import com.briroria.ruyue.lib_common.base.delegate.mvp.ViewDelegate;
import com.briroria.ruyue.lib_common.view.list.BaseRecyclerView;
import com.briroria.ruyue.lib_common.view.list.adapter.RyBaseAdapter;

import java.util.ArrayList;

public class ChooseScheduleView extends BaseView<ChooseScheduleContract.Presenter> implements ChooseScheduleContract.View {

    //region 界面注解

    @BindView(R.id.ry_bus_iv_back)
    ImageView mRyBusIvBack;
    @BindView(R.id.ry_bus_tv_tab_un_complete)
    TextView mRyBusTvTabUnComplete;
    @BindView(R.id.ry_bus_tv_tab_complete)
    TextView mRyBusTvTabComplete;
    @BindView(R.id.ry_bus_tv_filter)
    TextView mRyBusTvFilter;
    @BindView(R.id.ry_common_brv_content)
    BaseRecyclerView mRyCommonBrvContent;
    @BindView(R.id.ry_common_ll_prt_container)
    RyPtrFrameLayout mRyCommonLlPrtContainer;
    //endregion

    private Dialog lineDialog;
    private TextView cancelView;
    private TextView lineNumView;
    private ListView lineListView;
    private TextView sureView;
    /**
     * Null until the first showSchedules call. appendSchedules uses it without a check, so
     * showSchedules must run first.
     */
    private ScheduleAdapter scheduleAdapter;
    private LineAdapter lineAdapter;

    public ChooseScheduleView(@NonNull DelegateHost host) {
        super(host);
    }

    @Override
    protected BasePresenter createPresenter() {
        return getChooseSchedulePresenter();
    }

    @Override
    protected ViewDelegate provideViewDelegate() {
        return getChooseSchedulePresenter();
    }

    /**
     * Builds the ChooseSchedulePresenter for the host and this view. It backs both createPresenter
     * and provideViewDelegate, and a subclass can override it.
     */
    protected ChooseSchedulePresenter getChooseSchedulePresenter() {
        return new ChooseSchedulePresenter(getHost(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews(View parentView) {
        // 返回按钮
        mRyBusIvBack.setOnClickListener(new ChooseScheduleBackClick(this));
        // 设置过滤器
        mRyBusTvFilter.setOnClickListener(new ChooseScheduleFilterClick(this));
        // 已完成的标签
        mRyBusTvTabComplete.setOnClickListener(new ChooseScheduleCompleteTabClick(this));
        // 未完成的标签
        mRyBusTvTabUnComplete.setOnClickListener(new ChooseScheduleUnCompleteTabClick(this));
        // 列表刷新
        mRyCommonLlPrtContainer.setPtrHandler(new ChooseScheduleRefresh(this));

        // 列表处理
        mRyCommonBrvContent.setHasFixedSize(true);
        mRyCommonBrvContent.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void updateTabs(boolean tabOneEnabled, boolean tabTwoEnabled) {
        // The first flag controls the completed tab and the second the unfinished tab, matching
        // the order of the parameters.
        mRyBusTvTabComplete.setEnabled(tabOneEnabled);
        mRyBusTvTabUnComplete.setEnabled(tabTwoEnabled);
    }

    @Override
    public void showSchedules(boolean enableLoadMore, ArrayList<ScheduleDetail> schedules) {
        // 显示班次列表
        if (scheduleAdapter == null) {
            // On the first call the adapter is built and the empty view and all listeners are
            // attached. Later calls only replace the data, so listeners are never registered
            // twice.
            scheduleAdapter = new ScheduleAdapter(schedules);
            // The empty layout is added to the list's parent and appears when the adapter holds no
            // schedules.
            scheduleAdapter.setEmptyView(R.layout.ry_layout_common_empty_view, (ViewGroup) mRyCommonBrvContent.getParent());
            mRyCommonBrvContent.setAdapter(scheduleAdapter);
            // The RecyclerView is passed in so the adapter can detect scrolling to the end and
            // then call the load-more handler.
            scheduleAdapter.setOnLoadMoreListener(new ChooseScheduleLoadMore(this), mRyCommonBrvContent);
            scheduleAdapter.setOnItemChildClickListener(new ChooseScheduleItemChildClick(this));
            scheduleAdapter.setOnItemClickListener(new ChooseScheduleItemClick(this));
        } else {
            scheduleAdapter.setNewData(schedules);
        }
        // This runs on both paths, so each new list resets whether reaching the end triggers
        // another load.
        scheduleAdapter.setEnableLoadMore(enableLoadMore);
    }

    @Override
    public void showLines(ArrayList<LineDetail> lines) {
        // 初始化线路弹窗
        if (lineDialog == null) {
            // The dialog is built once. It fills the screen on a transparent window background, so
            // only the inflated layout is drawn, and touching outside does not close it.
            lineDialog = new Dialog(getContext(), R.style.DialogLineStyle);
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.ry_dialog_choose_line, null);
            lineDialog.setContentView(dialogView);
            lineDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lineDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lineDialog.setCanceledOnTouchOutside(false);

            // These child views are looked up once and kept in fields, so later calls only update
            // their content.
            cancelView = dialogView.findViewById(R.id.ry_bus_tv_dialog_cancel);
            lineNumView = dialogView.findViewById(R.id.ry_bus_tv_dialog_line_num);
            sureView = dialogView.findViewById(R.id.ry_bus_tv_dialog_sure);
            lineListView = dialogView.findViewById(R.id.ry_bus_lv_dialog_line);

            // 处理Listview
            lineAdapter = new LineAdapter();
            lineListView.setAdapter(lineAdapter);

            // 取消按钮
            cancelView.setOnClickListener(new ChooseScheduleLineCancelClick(this));
            // 确定按钮
            sureView.setOnClickListener(new ChooseScheduleLineConfirmClick(this));
        }
        // Counts lines that have a non-empty line code and status "1". For example, statuses "1",
        // "0" and "1", where one "1" line has an empty code, give a count of 1. The count fills
        // the title format, which is then rendered as HTML.
        int itemCount = 0;
        if (!NullPointUtils.isEmpty(lines)) {
            for (LineDetail line : lines)
                if (!NullPointUtils.isEmpty(line.getSchLineCode()) && EqualsUtils.equals(line.getStatus(), "1"))
                    itemCount++;
        }
        lineNumView.setText(Html.fromHtml(getFormattedString(R.string.ry_bus_dialog_choose_line_title_hint, itemCount)));

        // 更新列表
        lineAdapter.setLines(lines);
        lineAdapter.notifyDataSetChanged();

        // Showing only when the dialog is hidden lets repeated calls refresh an open dialog
        // without showing it again.
        if (lineDialog != null && !lineDialog.isShowing())
            lineDialog.show();
    }

    @Override
    public void dismissLineDialog() {
        // 关闭设置线路的弹窗
        if (lineDialog != null && lineDialog.isShowing())
            lineDialog.dismiss();
    }

    /** 加载更多结束后更新班次列表 */
    @Override
    public void appendSchedules(boolean noMoreItems, ArrayList<ScheduleDetail> schedules) {
        // With noMoreItems the load-more footer switches to its end state. Otherwise the current
        // load is marked done, so scrolling to the end can trigger another load.
        if (noMoreItems)
            scheduleAdapter.loadMoreEnd();
        else
            scheduleAdapter.loadMoreComplete();
        // A null or empty result keeps the current rows. A non-empty one replaces the whole list
        // with the given schedules.
        if (!NullPointUtils.isEmpty(schedules))
            scheduleAdapter.setNewData(schedules);
    }

    /** 弹出提示框 */
    @Override
    public void showMessageDialog(String title, String message) {
        // A new dialog is built on each call and no reference is kept, so repeated messages open
        // separate dialogs.
        new SweetAlertDialog(getContext())
                .setTitleText(title)
                .setContentText(message)
                .setConfirmText(getStringById(R.string.ry_confirm_hint))
                .show();
    }

    /**
     * 设置线路的适配器
     */
    class LineAdapter extends BaseAdapter {

        /**
         * Owned by the adapter and never null, because setLines clears it and then refills it.
         */
        private ArrayList<LineDetail> lines = new ArrayList<>();
        final ChooseScheduleView chooseScheduleView = ChooseScheduleView.this;

        public LineAdapter() {
        }

        /**
         * A null argument leaves the list empty and the dialog with no rows.
         */
        public void setLines(ArrayList<LineDetail> lines) {
            this.lines.clear();
            if (lines != null)
                this.lines.addAll(lines);
        }

        @Override
        public int getCount() {
            return lines != null ? lines.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getLine(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids change whenever setLines reorders or replaces
            // the rows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LineHolder holder;
            // Only new rows are inflated and get a holder. A recycled row brings its holder back
            // through its tag, which saves repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ry_item_line_content, parent, false);
                holder = new LineHolder();
                initHolder(holder, convertView);
                convertView.setTag(holder);
            } else
                holder = (LineHolder) convertView.getTag();

            // Binding runs for every row, new or recycled, so a reused row always shows the line
            // at its current position.
            bindLine(holder, position);
            return convertView;
        }

        /***
         * 初始化Holder
         */
        private void initHolder(LineHolder holder, View convertView) {
            holder.nameView = convertView.findViewById(R.id.ry_bus_tv_item_line_name);
            holder.statusView = convertView.findViewById(R.id.ry_bus_iv_item_line);
        }

        /***
         * 设置线路的Detail
         */
        private void bindLine(LineHolder holder, int position) {
            final LineDetail line = getLine(position);
            holder.nameView.setText(line.getSchLineName());
            // Status "1" selects the checked icon. The listener is rebuilt on each bind with the
            // position and the displayed state, so the toggle acts on what the row currently
            // shows.
            boolean isChecked = EqualsUtils.equals(line.getStatus(), "1");
            holder.statusView.setImageResource(isChecked ? R.drawable.ry_ic_bus_switch_checked : R.drawable.ry_ic_bus_switch_un_checked);
            holder.statusView.setOnClickListener(new ChooseScheduleCheckToggle(this, position, isChecked));
        }

        public LineDetail getLine(int position) {
            // Throws for any position outside 0 to getCount() minus 1.
            return lines.get(position);
        }

        private final class LineHolder {
            private TextView nameView;
            private ImageView statusView;
        }
    }

    /**
     * 班次列表的适配器
     */
    public class ScheduleAdapter extends RyBaseAdapter {
        public ScheduleAdapter(ArrayList<ScheduleDetail> details) {
            super(R.layout.ry_item_schedule, details);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The cast assumes every item given to this adapter is a ScheduleDetail; any other
            // item fails here.
            bindDetail(helper, (ScheduleDetail) item);
        }

        /** 设置班次Holder */
        protected void bindDetail(BaseViewHolder helper, ScheduleDetail detail) {
            // 时间
            helper.setText(R.id.ry_item_tv_schedule_time, detail.getSchStaionTime());

            // 站点名称
            helper.setText(R.id.ry_item_tv_schedule_station, detail.getSchName());

            // 班次状态
            helper.setText(R.id.ry_item_tv_schedule_status, detail.getScheduleStatus());
            // The info icon shows only when the schedule has a message. addOnClickListener at the
            // end of this method routes its taps to the item-child click handler.
            helper.setVisible(R.id.ry_item_iv_schedule_info, !NullPointUtils.isEmpty(detail.getMessage()));

            // 线路名称
            helper.setText(R.id.ry_item_tv_schedule_line, detail.getSchLineName());
            // 班次时间
            helper.setText(R.id.ry_item_tv_schedule_first_time, detail.getSchTime());
            // 车辆名称
            helper.setText(R.id.ry_item_tv_schedule_car, detail.getCarName());
            // 检票信息
            helper.setText(R.id.ry_item_tv_schedule_check_info, getFormattedString(R.string.ry_bus_item_schedule_check_format, detail.getUnchecked(), detail.getPurchased()));

            // 设置需要被Click的View id
            helper.addOnClickListener(R.id.ry_item_iv_schedule_info);
        }
    }
}
