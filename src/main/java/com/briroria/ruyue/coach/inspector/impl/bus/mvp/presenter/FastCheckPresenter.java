/*
 * Drives the quick-check screen for one schedule. onViewCreated reads the departed flag from the
 * launching intent, shows the schedule info and requests the schedule's tickets.
 * GetAllTicketCallback stores the merged reply in ticketResponse and calls refreshList, which
 * splits the tickets by status into the two tab lists. Row actions store a ticket in
 * selectedTicket and open a numbered dialog, and onDialogConfirm dispatches on that number.
 * Check-in and recover events from the event bus change a matching ticket's status in place and
 * redraw. Once departed is true, set from the intent or by DepartCallback, ticket actions only
 * show a refusal toast.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.ListUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.CheckInEvent;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.RecoverEvent;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.DepartRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.GetAllTicketRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetAllTicketResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.TicketDetail;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.DepartProtocol;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.GetAllTicketProtocol;
import com.briroria.ruyue.coach.inspector.impl.bus.FastCheckActivity;
import com.briroria.ruyue.coach.inspector.impl.bus.filter.TicketFilter;
import com.briroria.ruyue.coach.inspector.impl.bus.filter.status.StatusTicketFilter;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.TicketListContract;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Quick check of all tickets on the current schedule. Status "0" tickets form the unchecked list
 * and status "1" tickets the checked list. Once departed, every ticket action is refused.
 */
public class FastCheckPresenter extends CheckTicketPresenter<TicketListContract.View>
        implements TicketListContract.Presenter {

    /**
     * onViewCreated reads the "KEY_IS_DEPART" extra back, so passing true opens the screen in
     * departed mode with the depart button hidden.
     */
    public static Intent newIntent(Context context, boolean departed) {
        Intent intent = new Intent(context, FastCheckActivity.class);
        intent.putExtra("KEY_IS_DEPART", departed);
        return intent;
    }

    /**
     * refreshList compares currentFilter to CHECKED_FILTER by identity, so currentFilter must only
     * ever hold one of these two instances.
     */
    private static final TicketFilter UNCHECKED_FILTER = new StatusTicketFilter("0");
    private static final TicketFilter CHECKED_FILTER = new StatusTicketFilter("1");

    /**
     * Null until the first GetAllTicketCallback success. It then holds the merged ticket list and
     * the maxRowId and lastUpdateTime that loadTickets sends with the next request. It is
     * package-private so the callback can replace it.
     */
    GetAllTicketResponse ticketResponse;
    /**
     * Package-private so DepartCallback can set it. Nothing shown here ever sets it back to false.
     */
    boolean departed = false;
    /**
     * Holds the ticket from the last row action. It stays set after the dialog is closed or
     * cancelled.
     */
    private TicketDetail selectedTicket;
    /**
     * Decides which filtered list the row positions passed to the click handlers index into.
     */
    private TicketFilter currentFilter = UNCHECKED_FILTER;

    public FastCheckPresenter(@NonNull DelegateHost host, BaseView view) {
        super(host, view);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        // 获取是否已发车标识
        Intent intent = ((Activity) getContext()).getIntent();
        // Later methods read getInspectorCache().getScheduleDetail() without checking it, so the
        // screen closes here when it is absent.
        if (NullPointUtils.isEmpty(intent, getInspectorCache().getScheduleDetail())) {
            ToastUtils.toast(R.string.ry_error_hint);
            // 强制返回
            finishHost();
            return;
        }
        // The default is the field's current value, false, so a missing extra means not yet
        // departed.
        departed = intent.getBooleanExtra("KEY_IS_DEPART", departed);
        refreshDepartedState();
        getView().showScheduleInfo(getInspectorCache().getScheduleDetail().getSchLineName(), getInspectorCache().getScheduleDetail().getSchStaionTime(), getInspectorCache().getScheduleDetail().getSchName());
        // On the first call ticketResponse is null, so the request carries no maxRowId or
        // lastUpdateTime.
        loadTickets();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any ticket dialog that is still open when the screen is destroyed.
        getView().dismissTicketDialog();
    }

    @Override
    public void onBack() {
        // Before departure, leaving asks for confirmation with dialog 2. Confirming returns
        // through onDialogConfirm(2).
        if (departed) {
            // After departure the screen is left without the confirmation dialog.
            finishBack();
        } else {
            getView().showTicketDialog(2,
                    getStringById(R.string.ry_default_title_hint),
                    getFormattedString(R.string.ry_bus_fast_check_query_back_content,
                            getInspectorCache().getScheduleDetail().getSchStaionTime(),
                            getInspectorCache().getScheduleDetail().getSchName()));
        }
    }

    @Override
    public void openNextPage() {
        // Uses its own departed check rather than rejectIfDeparted, but shows the same toast.
        if (departed) {
            ToastUtils.toast(R.string.ry_bus_fast_check_depart_forbid_opt_hint);
        } else {
            super.openNextPage();
        }
    }

    @Override
    public void depart() {
        // 后台发车
        if (!departed) {
            // Skipped once departed. The station and schedule codes come from the inspector cache,
            // and DepartCallback sets departed only when the request succeeds.
            DepartRequest request = new DepartRequest();
            request.setStationCode(getInspectorCache().getStationDetail().getStationCode());
            request.setSchCode(getInspectorCache().getScheduleDetail().getSchCode());
            new DepartProtocol().request(request, new DepartCallback(this));
        }
    }

    /**
     * The unchecked tab shows the unchecked list and the checked tab the checked list.
     */
    @Override
    public void onUnCheckedTabClick() {
        // Switching tabs only re-filters the tickets already held. No request is sent.
        currentFilter = UNCHECKED_FILTER;
        refreshList();
    }

    @Override
    public void onCheckedTabClick() {
        currentFilter = CHECKED_FILTER;
        refreshList();
    }

    @Override
    public void onCallDriverClick() {
        if (rejectIfDeparted()) {
            return;
        }
        // 联系驾驶人
        String driverName = getInspectorCache().getScheduleDetail().getDriverName();
        String driverPhone = getInspectorCache().getScheduleDetail().getDriverMobile();
        // When NullPointUtils reports the name and phone pair empty, a toast is shown instead of
        // the dialog.
        if (NullPointUtils.isEmpty(driverName, driverPhone)) {
            ToastUtils.toast(R.string.ry_bus_fast_check_query_call_driver_empty_hint);
        } else {
            getView().showTicketDialog(1,
                    getStringById(R.string.ry_bus_fast_check_query_call_driver_title),
                    getFormattedString(R.string.ry_bus_fast_check_query_call_driver_content,
                            driverName, driverPhone));
        }
    }

    @Override
    public void onDialogCancel(int actionId) {
        // Cancelling only closes the dialog. selectedTicket keeps its value.
        getView().dismissTicketDialog();
    }

    @Override
    public void onDialogConfirm(int actionId) {
        // Action ids match the first argument of showTicketDialog. Actions 3 to 5 act on the
        // ticket picked by the last passenger call, check or long click, and are ignored if
        // none was picked.
        getView().dismissTicketDialog();
        // 1:联系驾驶人 2:返回 3:联系乘车人 4:检票 5:恢复
        if (actionId == 1) {
            // The driver's number is read from the cache again rather than taken from the dialog
            // text.
            dialPhone(getInspectorCache().getScheduleDetail().getDriverMobile());
        } else if (actionId == 2) {
            // 直接主动退出
            finishBack();
        } else if (actionId == 3
                && !NullPointUtils.isEmpty(selectedTicket)) {
            dialPhone(selectedTicket.getMobile());
        } else if (actionId == 4
                && !NullPointUtils.isEmpty(selectedTicket)) {
            // checkIn and recover are inherited. In this class a ticket's status changes only in
            // the CheckInEvent and RecoverEvent handlers below.
            checkIn(selectedTicket.getTicketNo());
        } else if (actionId == 5
                && !NullPointUtils.isEmpty(selectedTicket)) {
            recover(selectedTicket.getTicketNo());
        }
    }

    @Override
    public void reloadTickets() {
        // Once tickets are loaded, this sends the stored maxRowId and lastUpdateTime and merges
        // the reply with them.
        loadTickets();
    }

    @Override
    public void onCallPassengerClick(int position) {
        if (rejectIfDeparted()) {
            return;
        }
        // 联系乘车人
        ArrayList<TicketDetail> tickets = currentFilter.filter(ticketResponse.getTicketDetail());
        // An out-of-range position is ignored and no dialog is shown.
        if (ListUtils.checkPositionRight(position, tickets)) {
            // Kept so the dialog result in onDialogConfirm acts on this ticket.
            selectedTicket = tickets.get(position);
            String name = selectedTicket.getName();
            String phone = selectedTicket.getMobile();
            if (NullPointUtils.isEmpty(name, phone)) {
                ToastUtils.toast(R.string.ry_bus_fast_check_query_call_client_empty_hint);
            } else {
                getView().showTicketDialog(3,
                        getStringById(R.string.ry_bus_fast_check_query_call_client_title),
                        getFormattedString(R.string.ry_bus_fast_check_query_call_client_content,
                                name, phone));
            }
        }
    }

    @Override
    public void onCheckTicketClick(int position) {
        if (rejectIfDeparted()) {
            return;
        }
        // 进行检票操作
        ArrayList<TicketDetail> tickets = currentFilter.filter(ticketResponse.getTicketDetail());
        if (ListUtils.checkPositionRight(position, tickets)) {
            selectedTicket = tickets.get(position);
            // Both dialog lines use the same two-argument format resource. One fills it with name
            // and ticket type, the other with ID type and ID number.
            String passenger = getFormattedString(R.string.ry_bus_check_ticket_hint_format,
                    selectedTicket.getName(), selectedTicket.getTicketTypeValue(getContext()));
            String id = getFormattedString(R.string.ry_bus_check_ticket_hint_format,
                    selectedTicket.getTicketIdTypeValue(getContext()), selectedTicket.getIdNum());
            getView().showTicketDialog(4,
                    getFormattedString(R.string.ry_bus_fast_check_query_check_title, passenger), id);
        }
    }

    @Override
    public void onTicketLongClick(int position) {
        if (rejectIfDeparted()) {
            return;
        }
        // 进行恢复操作
        ArrayList<TicketDetail> tickets = currentFilter.filter(ticketResponse.getTicketDetail());
        if (ListUtils.checkPositionRight(position, tickets)) {
            selectedTicket = tickets.get(position);
            // Only tickets with status "1" can be recovered. A long click on any other ticket
            // still sets selectedTicket but shows nothing.
            if (EqualsUtils.equals(selectedTicket.getStatus(), "1")) {
                String passenger = getFormattedString(R.string.ry_bus_check_ticket_hint_format,
                        selectedTicket.getName(), selectedTicket.getTicketTypeValue(getContext()));
                String id = getFormattedString(R.string.ry_bus_check_ticket_hint_format,
                        selectedTicket.getTicketIdTypeValue(getContext()), selectedTicket.getIdNum());
                getView().showTicketDialog(5,
                        getFormattedString(R.string.ry_bus_fast_check_query_recover_title, passenger), id);
            }
        }
    }

    /**
     * Calls the superclass onBack directly, which skips this class's confirmation dialog.
     */
    private void finishBack() {
        // 退出页面
        super.onBack();
    }

    /**
     * Shows the refusal toast and returns true when departed. Callers return at once on true.
     */
    private boolean rejectIfDeparted() {
        if (departed) {
            ToastUtils.toast(R.string.ry_bus_fast_check_depart_forbid_opt_hint);
            return true;
        }
        return false;
    }

    /**
     * Only ever hides the depart button. Departure is one-way in this class.
     */
    final void refreshDepartedState() {
        if (departed) {
            getView().hideDepartButton();
        }
    }

    private void loadTickets() {
        GetAllTicketRequest request = new GetAllTicketRequest();
        // For later loads, the previous reply's maxRowId and lastUpdateTime are sent back. That
        // reply is also handed to GetAllTicketCallback, which merges its tickets into the new
        // list.
        if (ticketResponse != null) {
            request.setMaxRowId(ticketResponse.getMaxRowId());
            request.setLastUpdateTime(ticketResponse.getLastUpdateTime());
        }
        request.setStationCode(getInspectorCache().getStationDetail().getStationCode());
        request.setSchCode(getInspectorCache().getScheduleDetail().getSchCode());
        new GetAllTicketProtocol().request(request, new GetAllTicketCallback(this, ticketResponse));
    }

    final void refreshList() {
        // checkedShown true means the checked list is shown. Both counts are always computed for
        // the tab totals, and a null filter result counts as 0, as before the first response.
        boolean checkedShown = currentFilter == CHECKED_FILTER;
        // Null before the first reply. Each filter result is then counted as 0 by the checks
        // below.
        ArrayList<TicketDetail> tickets = ticketResponse == null ? null : ticketResponse.getTicketDetail();
        ArrayList<TicketDetail> unchecked = UNCHECKED_FILTER.filter(tickets);
        ArrayList<TicketDetail> checked = CHECKED_FILTER.filter(tickets);
        int numUnchecked = (unchecked == null) ? 0 : unchecked.size();
        int numChecked = (checked == null) ? 0 : checked.size();
        // Example: 5 tickets, 3 with status "0" and 2 with status "1", with the checked tab shown.
        // This calls showTickets(3, 2, true, the 2 checked tickets).
        getView().showTickets(numUnchecked, numChecked, checkedShown, checkedShown ? checked : unchecked);
    }

    private void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        getContext().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CheckInEvent event) {
        if (NullPointUtils.isEmpty(ticketResponse)) {
            return;
        }
        ArrayList<TicketDetail> tickets = ticketResponse.getTicketDetail();
        if (NullPointUtils.isEmpty(tickets)) {
            return;
        }

        boolean needRefresh = false;
        for (TicketDetail ticket : tickets) {
            if (EqualsUtils.equals(event.getTicketNo(), ticket.getTicketNo())
                    || EqualsUtils.equals(event.getTicketNo(), ticket.getShortTicketNo())) {
                // Changes the stored TicketDetail in place, so the next refreshList moves it from
                // the unchecked list to the checked list.
                ticket.setStatus("1");
                needRefresh = true;
                break;
            }
        }

        if (needRefresh) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RecoverEvent event) {
        if (NullPointUtils.isEmpty(ticketResponse)) {
            return;
        }
        ArrayList<TicketDetail> tickets = ticketResponse.getTicketDetail();
        if (NullPointUtils.isEmpty(tickets)) {
            return;
        }

        boolean needRefresh = false;
        for (TicketDetail ticket : tickets) {
            if (EqualsUtils.equals(event.getTicketNo(), ticket.getTicketNo())
                    || EqualsUtils.equals(event.getTicketNo(), ticket.getShortTicketNo())) {
                ticket.setStatus("0");
                needRefresh = true;
                break;
            }
        }

        if (needRefresh) {
            refreshList();
        }
    }
}
