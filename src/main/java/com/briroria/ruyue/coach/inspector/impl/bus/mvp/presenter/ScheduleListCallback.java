/*
 * Applies one page of the schedule list reply to the PageState it was sent for. New schedules are
 * appended and ones already present are replaced at their index; an empty page marks the state as
 * having no more. The view is refreshed only if the user is still on the status the request was
 * for, and then the page counter and loading flag are updated.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.ScheduleListResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.ScheduleDetail;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.BaseJsonCallback;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.ErrorMsg;

import java.util.ArrayList;

class ScheduleListCallback extends BaseJsonCallback<BaseJsonResponse<ScheduleListResponse>> {

    final ChooseSchedulePresenter.PageState pageState;
    final String scheduleStatus;
    final ChooseSchedulePresenter presenter;

    ScheduleListCallback(ChooseSchedulePresenter presenter, ChooseSchedulePresenter.PageState pageState,
                         String scheduleStatus) {
        this.presenter = presenter;
        this.pageState = pageState;
        this.scheduleStatus = scheduleStatus;
    }

    @Override
    public void onSuccess(BaseJsonResponse<ScheduleListResponse> scheduleListResponse) {
        // 从响应结果中挑选班次数据
        ArrayList<ScheduleDetail> schedulesInPage
                = scheduleListResponse.getData().getScheduleDetails();

        boolean loadedSomething = false;
        ArrayList<ScheduleDetail> schedulesInAdded = new ArrayList<>();
        if (!NullPointUtils.isEmpty(schedulesInPage)) {
            // 新班次追加，已有的班次替换为新数据
            for (ScheduleDetail schedule : schedulesInPage) {
                // contains and indexOf use ScheduleDetail.equals, so matching depends on how that
                // class defines equality.
                if (!pageState.schedules.contains(schedule)) {
                    pageState.schedules.add(schedule);
                    schedulesInAdded.add(schedule);
                } else {
                    int index = pageState.schedules.indexOf(schedule);
                    // Removing and then adding at the same index keeps the list order while
                    // swapping in the newer object.
                    pageState.schedules.remove(index);
                    pageState.schedules.add(index, schedule);
                }
            }

            // 表示载入成功
            loadedSomething = true;
        }
        // 无更多数据
        else {
            // 记录无更多数据
            pageState.hasMore = false;

            // Once hasMore is false, loadNextPage sends no more requests for this state until a
            // reload replaces it, though page is still incremented below.
            loadedSomething = false;
        }

        // 仅当请求的是当前班次状态时才更新界面
        if (EqualsUtils.equals(scheduleStatus, presenter.scheduleStatus)) {

            // 第一页时直接刷新页面
            if (pageState.page == 1) {
                // Page 1 redraws the whole list; later pages go to appendSchedules, which gets
                // hasError true and a null list when the page was empty.
                presenter.updateView();
            } else {
                // 更新界面
                presenter.getView().appendSchedules(
                        !loadedSomething,
                        loadedSomething ? pageState.schedules : null);
            }
        }

        // 自增页码
        pageState.page++;
        // 加载结束（无论成功与否）
        pageState.loading = false;
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        // On error, page and hasMore are left as they were, so the next load-more asks for the
        // same page again once loading is cleared below.
        super.onError(errorMsg);
        // 加载结束（无论成功与否）
        pageState.loading = false;
    }
}
