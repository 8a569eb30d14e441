/*
 * Fills ChooseSchedulePresenter.lines from the line list reply and shows the result. The shared
 * static allLinesItem is placed at the front. Its name comes from a string resource, and its
 * status is derived from the statuses of the other lines.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.LineListResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.LineDetail;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.ChooseScheduleContract;

import java.util.ArrayList;

class LineListCallback extends BasePresenter<ChooseScheduleContract.View>.ProtocolCallback<BaseJsonResponse<LineListResponse>> {

    final ChooseSchedulePresenter presenter;

    LineListCallback(ChooseSchedulePresenter presenter) {
        // Makes the given presenter the enclosing instance of this inner ProtocolCallback.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<LineListResponse> response) {
        // Clearing first keeps repeated loads from duplicating lines. It also removes allLinesItem
        // before it is added back at index 0.
        presenter.lines.clear();
        ArrayList<LineDetail> lineDetails = response.getData().getLineDetails();
        if (!NullPointUtils.isEmpty(lineDetails)) {
            presenter.lines.addAll(lineDetails);
        }
        // 构造“全部”线路
        ChooseSchedulePresenter.allLinesItem.setSchLineName(presenter.getStringById(R.string.ry_bus_line_all_hint));
        // The item for all lines gets "1" only if no other line has status "2". Statuses ["1",
        // "1"] give "1", ["1", "2"] give "2", and an empty reply gives "1".
        boolean shouldSelectAll = true;
        for (LineDetail lineDetail : presenter.lines) {
            // The identity check leaves the shared item itself out of the test.
            if (lineDetail != ChooseSchedulePresenter.allLinesItem && EqualsUtils.equals(lineDetail.getStatus(), "2")) {
                shouldSelectAll = false;
                break;
            }
        }
        ChooseSchedulePresenter.allLinesItem.setStatus(shouldSelectAll ? "1" : "2");
        presenter.lines.add(0, ChooseSchedulePresenter.allLinesItem);
        presenter.getView().showLines(presenter.lines);
    }

    @Override
    public String getFailHint() {
        return presenter.getStringById(R.string.ry_bus_line_gain_fail_hint);
    }
}
