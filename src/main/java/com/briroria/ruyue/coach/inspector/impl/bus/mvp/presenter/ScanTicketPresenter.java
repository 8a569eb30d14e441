/*
 * Handles scan results on the scan screen. The scanned contents are sent to checkIn as the ticket
 * number, and a ResumeScanTask posted two seconds later shows the scanner again through the view.
 * openTicketInput starts the manual ticket entry screen instead.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.impl.bus.ScanTicketActivity;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.ScanContract;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

import me.dm7.barcodescanner.zbar.Result;

public class ScanTicketPresenter extends CheckTicketPresenter<ScanContract.View>
        implements ScanContract.Presenter {

    public static Intent newIntent(Context context) {
        return new Intent(context, ScanTicketActivity.class);
    }

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds the
     * presenter.
     */
    private Handler handler = new Handler();

    public ScanTicketPresenter(@NonNull DelegateHost host, BaseView view) {
        super(host, view);
    }

    @Override
    public void onScanResult(Result result) {
        // 发送检票请求
        checkIn(result.getContents());
        // 2s后恢复扫码
        handler.postDelayed(new ResumeScanTask(this), 2000);
    }

    @Override
    public void openTicketInput() {
        // 跳转到输入页面
        getContext().startActivity(TicketInputPresenter.newIntent(getContext()));
    }
}
