/*
 * Handles the reply to a check-in request. On success it builds two formatted lines from the
 * response, shows them with a success state, plays success feedback and posts a CheckInEvent for
 * the ticket number. Before the base class handles a response, it keeps the response data, so that
 * on a failure the check-in, check-out and schedule details can still be shown beside the error
 * message.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import android.text.TextUtils;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.CheckInEvent;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.CheckInResponse;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.ErrorMsg;
import com.briroria.ruyue.coach.inspector.impl.bus.feedback.CheckFeedback;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.CheckTicketContract;

import org.greenrobot.eventbus.EventBus;

class CheckInCallback extends BasePresenter<CheckTicketContract.View>.ProtocolCallback<BaseJsonResponse<CheckInResponse>> {

    /**
     * Data kept by handleResponse; it stays null when the reply had no data or the cast failed,
     * and onError then shows blank details.
     */
    private CheckInResponse checkInResponse = null;
    final CheckTicketPresenter presenter;
    final String ticketNo;

    CheckInCallback(CheckTicketPresenter presenter, String ticketNo) {
        // ProtocolCallback is an inner class of BasePresenter, so the constructor binds it to the
        // given presenter with presenter.super().
        presenter.super();
        this.presenter = presenter;
        this.ticketNo = ticketNo;
    }

    @Override
    public void onSuccess(BaseJsonResponse<CheckInResponse> checkInResponse) {
        // Relies on a success reply carrying data.
        CheckInResponse response = checkInResponse.getData();

        // 拼合显示信息
        String ticketTypeStr = presenter.getFormattedString(R.string.ry_bus_check_ticket_hint_format,
                response.getName(), response.getTicketTypeValue(presenter.getContext()));
        // Uses the same format resource as the line above, here with the ID type and the ID
        // number.
        String ticketTypeInfo = presenter.getFormattedString(R.string.ry_bus_check_ticket_hint_format,
                response.getTicketIdTypeValue(presenter.getContext()), response.getIdNum());

        // 展示检票结果
        presenter.getView().showTicketInfo(ticketTypeStr, ticketTypeInfo);
        presenter.getView().showSuccess();

        // 显示和播放成功提示
        CheckFeedback.INSTANCE.playSuccess();

        // Lets any EventBus subscriber learn which ticket was just checked in.
        EventBus.getDefault().post(new CheckInEvent(ticketNo));
    }

    @Override
    protected void handleResponse(BaseJsonResponse checkInResponse) {
        try { // 尝试提前提取响应内容,以便检票状态无效时展示
            // The cast is inside a try because a raw response holding some other data type would
            // throw ClassCastException; that failure is only logged.
            if (!NullPointUtils.isEmpty(checkInResponse) && !NullPointUtils.isEmpty(checkInResponse.getData())) {
                this.checkInResponse = (CheckInResponse) checkInResponse.getData();
            }
        } catch (Exception e) {
            RyLog.e("error force translate BaseJsonResponse to CheckInResponse", e);
        }

        // Runs after the data is kept, so onError can read checkInResponse if the base handling
        // reports a failure.
        super.handleResponse(checkInResponse);
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        super.onError(errorMsg);

        // 获取错误提示
        String errorInfoMsg = errorMsg.getErrMsg();
        // An empty message with ERR_CODE_NO_NET is replaced by a fixed hint; other empty messages
        // stay empty.
        if (NullPointUtils.isEmpty(errorInfoMsg) && errorMsg.getErrCode() == ErrorMsg.ERR_CODE_NO_NET)
            errorInfoMsg = presenter.getStringById(R.string.ry_bus_check_ticket_fail_no_net_hint);
        // 显示并播放错误提示
        CheckFeedback.INSTANCE.playFail(errorInfoMsg);

        // 如果响应不为NULL，则代表要显示班次信息
        if (checkInResponse != null) {
            // 拼合班次信息字符串
            StringBuilder scheduleString = new StringBuilder();
            // Worked example: date D and station time T give "D <format text>T"; with only a time
            // the string begins with a space, and with neither it is empty.
            if (!TextUtils.isEmpty(checkInResponse.getSchdate()))
                scheduleString.append(checkInResponse.getSchdate());
            if (!TextUtils.isEmpty(checkInResponse.getSchStationTime()))
                scheduleString.append(" ").append(presenter.
                        getStringById(R.string.ry_bus_dialog_check_fail_schedule_format))
                        .append(checkInResponse.getSchStationTime());
            // 将响应的车次信息提取出来，显示在界面上
            presenter.getView().showCheckResult(errorInfoMsg, checkInResponse.getCheckIn(),
                    checkInResponse.getCheckOut(), scheduleString.toString());
        } else {
            // With no kept data, only the error message is shown and the three detail fields are
            // blank.
            presenter.getView().showCheckResult(errorInfoMsg,
                    "", "", "");
        }
    }
}
