/*
 * Drives the schedule-choosing screen. Schedules are listed under two status tabs, "1" and "2",
 * and each status keeps its own PageState in pageStates, so switching tabs keeps pages already
 * loaded. Pages are fetched one at a time and ScheduleListCallback merges each reply and redraws;
 * the line filter goes through LineListCallback and UpdateLineCallback. Picking a schedule stores
 * it in the inspector cache and opens the fast-check screen; backing out clears the cache.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.ListUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.LineListRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.LinesDisableRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.ScheduleListRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.LineDetail;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.ScheduleDetail;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.LineListProtocol;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.LinesDisableProtocol;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.ScheduleListProtocol;
import com.briroria.ruyue.coach.inspector.impl.bus.ChooseScheduleActivity;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.ChooseScheduleContract;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseSchedulePresenter extends BasePresenter<ChooseScheduleContract.View>
        implements ChooseScheduleContract.Presenter {

    /**
     * Paging state for one schedule status: the next page to ask for (starting at 1), whether the
     * server may have more, whether a request is in flight, and the schedules gathered so far.
     */
    class PageState {
        int page = 1;
        boolean hasMore = true;
        boolean loading = false;

        ArrayList<ScheduleDetail> schedules = new ArrayList<>();
    }

    /**
     * Status of the tab now shown; "2" is the starting tab, and requests, callbacks and view
     * updates are keyed by it.
     */
    String scheduleStatus = "2";
    /**
     * One entry per status visited; a missing entry makes a tab switch start loading from page 1.
     */
    HashMap<String, PageState> pageStates = new HashMap<>();
    /**
     * The entry onLineChecked treats as "all" when it is found in lines, compared by identity;
     * being static, one instance serves every presenter.
     */
    static final LineDetail allLinesItem = new LineDetail();
    /**
     * Lines shown in the filter dialog; onLineChecked flips each one's status between "1" and "2"
     * in place, and submitDisabledLines reads those statuses.
     */
    ArrayList<LineDetail> lines = new ArrayList<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, ChooseScheduleActivity.class);
    }

    public ChooseSchedulePresenter(@NonNull DelegateHost host, BaseView view) {
        super(host, view);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 重置加载进度为第一页
        pageStates.clear();
        // Every resume discards the pages of both tabs, so the other tab reloads from page 1 when
        // it is next selected.
        pageStates.put(scheduleStatus, new PageState());

        // 重新加载班次
        reloadSchedules();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getView().dismissLineDialog();
    }

    /**
     * 请求加载下一页数据
     */
    private void loadNextPage() {
        final String status = scheduleStatus;
        // Relies on an entry for the current status; onResume, the tab handlers and
        // reloadSchedules put one before loading.
        final PageState state = pageStates.get(status);
        // 有更多数据且当前未在加载的
        if (state.hasMore && !state.loading) {
            // 记录正在加载
            state.loading = true;

            // Because loading was set just above, load-more calls made while this request waits do
            // nothing; ScheduleListCallback clears the flag on success or error.
            ScheduleListRequest request = new ScheduleListRequest();
            request.setStatus(status);
            request.setStationCode(getInspectorCache().getStationDetail().getStationCode());
            request.setPage(String.valueOf(state.page));

            ScheduleListProtocol protocol = new ScheduleListProtocol();
            // Status and state are captured now, so a reply that arrives after a tab switch still
            // updates its own PageState, and redraws only if that status is still shown.
            protocol.request(request, new ScheduleListCallback(this, state, status));
        }
    }

    /**
     * 展示最新的班次列表
     */
    final void updateView() {
        // Shows the gathered list for the current status together with its hasMore flag.
        getView().showSchedules(pageStates.get(scheduleStatus).hasMore,
                pageStates.get(scheduleStatus).schedules);
        getView().updateTabs(!EqualsUtils.equals(scheduleStatus, "1"),
                !EqualsUtils.equals(scheduleStatus, "2"));
    }

    /**
     * 返回键退出
     */
    @Override
    public void onBack() {
        // The chosen station and schedule are cleared before the page closes.
        getInspectorCache().clear();

        // 退出页面
        finishHost();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean done = false;
        // BACK here goes through onBack, which also clears the chosen station and schedule; other
        // keys are left to the host.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            done = true;
        }
        return done;
    }

    @Override
    public void onFilterClick() {
        LineListRequest request = new LineListRequest();
        request.setStationCode(getInspectorCache().getStationDetail().getStationCode());

        LineListProtocol protocol = new LineListProtocol();
        protocol.request(request, new LineListCallback(this));
    }

    /**
     * 切换班次状态
     */
    @Override
    public void onTabOneSelected() {
        scheduleStatus = "1";
        // 页码和加载更多重置
        if (!pageStates.containsKey(scheduleStatus)) {
            // A first visit to this tab creates its state and loads page 1; a later visit just
            // redraws what was kept, without a new request.
            pageStates.put(scheduleStatus, new PageState());
            loadNextPage();
        } else {
            // 页码和加载更多不重置
            updateView();
        }
    }

    @Override
    public void onTabTwoSelected() {
        scheduleStatus = "2";
        // 页码和加载更多重置
        if (!pageStates.containsKey(scheduleStatus)) {
            pageStates.put(scheduleStatus, new PageState());
            loadNextPage();
        } else {
            // 页码和加载更多不重置
            updateView();
        }
    }

    @Override
    public void onLineDialogCancel() {
        getView().dismissLineDialog();
    }

    /**
     * 上传禁用的线路
     */
    @Override
    public void submitDisabledLines() {
        // Closes the line dialog; the request below shows the loading dialog.
        getView().dismissLineDialog();

        // 构建请求
        LinesDisableRequest request = new LinesDisableRequest();
        request.setStationCode(getInspectorCache().getStationDetail().getStationCode());

        // 线路集合
        StringBuilder linesString = new StringBuilder();
        // Worked example: line A with status "1" and lines B and C with status "2" send "B,C";
        // lines without a code are skipped, and if none match, an empty string is sent.
        for (LineDetail line : lines) {
            // 只保留未选择的
            if (!NullPointUtils.isEmpty(line.getSchLineCode())
                    && EqualsUtils.equals(line.getStatus(), "2")) {
                if (linesString.length() != 0)
                    linesString.append(",");
                linesString.append(line.getSchLineCode());
            }
        }
        request.setLines(linesString.toString());

        // 发送线路更新
        LinesDisableProtocol protocol = new LinesDisableProtocol();
        protocol.request(request, new UpdateLineCallback(this));
    }

    /**
     * 更新线路状态
     */
    @Override
    public void onLineChecked(int position, boolean checked) {
        // Positions out of range are ignored and the view is left as it is.
        if (!ListUtils.checkPositionRight(position, lines)) {
            return;
        }
        LineDetail line = lines.get(position);
        // Identity, not equals, is used, so only the shared allLinesItem object counts, not an
        // equal LineDetail.
        if (line == allLinesItem) { /*选择“全部”按钮则所有线路跟着修改状态为一样的*/
            for (LineDetail l : lines) {
                // This also sets the "all" entry itself, since it is one of the lines.
                l.setStatus(checked ? "1" : "2");
            }
        } else { /*其他线路仅修改其状态，并据此更新“全部”选项*/
            line.setStatus(checked ? "1" : "2");
            // Worked example: with lines X and Y both at "1", unchecking Y sets it to "2", the
            // loop finds Y and stops, and "all" becomes "2"; checking Y again leaves no line at
            // "2", so "all" returns to "1".
            boolean all = true;
            for (LineDetail l : lines) {
                if (l == allLinesItem) continue;
                if (EqualsUtils.equals(l.getStatus(), "2")) {
                    all = false;
                    break;
                }
            }
            allLinesItem.setStatus(all ? "1" : "2");
        }
        // 更新界面
        getView().showLines(lines);
    }

    /**
     * A fresh PageState replaces the old one, so the new request isn't blocked by an older one
     * still loading; that older reply then writes only into the discarded state.
     */
    @Override
    public void reloadSchedules() {
        // 重置页码和当前加载中
        pageStates.put(scheduleStatus, new PageState());
        // 加载
        loadNextPage();
    }

    /**
     * 加载更多的班次列表
     */
    @Override
    public void onLoadMore() {
        // Does nothing when the current tab has no more pages or is already loading.
        loadNextPage();
    }

    /**
     * 单击某班次
     */
    @Override
    public void onScheduleClick(int position) {
        if (ListUtils.checkPositionRight(position, pageStates.get(scheduleStatus).schedules)) {
            ScheduleDetail schedule = pageStates.get(scheduleStatus).schedules.get(position);
            // 设置当前班次
            getInspectorCache().saveScheduleDetail(schedule);
            // Stores the schedule before opening the next screen; the flag passed is true only on
            // tab "1".
            getContext().startActivity(FastCheckPresenter
                    .newIntent(getContext(), EqualsUtils.equals(scheduleStatus, "1")));
        }
    }

    /**
     * 点击班次的信息图标
     */
    @Override
    public void onScheduleInfoClick(int position) {
        if (ListUtils.checkPositionRight(position, pageStates.get(scheduleStatus).schedules)) {
            ScheduleDetail schedule = pageStates.get(scheduleStatus).schedules.get(position);

            ChooseScheduleContract.View v = getView();
            String title = getStringById(R.string.ry_default_title_hint);
            String message = schedule.getMessage();
            v.showMessageDialog(title, message);
        }
    }
}
