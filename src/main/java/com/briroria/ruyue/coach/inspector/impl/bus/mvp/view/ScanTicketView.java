/*
 * Scan check screen: a ZBar camera preview placed in a frame, plus text views for the name and ID
 * number reported through showTicketInfo. The camera runs between onResume and onStop, and each
 * decoded code travels through ScanResultHandler to the presenter. showScanner resumes the preview
 * with the same handler so that a further code can be delivered. LaserViewFinder draws a line that
 * moves up and down inside the scan frame.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.ScanContract;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter.ScanTicketPresenter;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;
import com.briroria.ruyue.lib_common.base.delegate.mvp.ViewDelegate;

import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class ScanTicketView extends BaseCheckView<ScanContract.Presenter> implements ScanContract.View {
    @BindView(R.id.ry_bus_video_content_frame)
    FrameLayout mRyBusVideoContentFrame;
    @BindView(R.id.ry_bus_ib_back)
    ImageButton mRyIbBack;
    @BindView(R.id.ry_bus_btn_jump_opt)
    Button mRyBusBtnJumpOpt;
    @BindView(R.id.ry_bus_tv_check_name)
    TextView mRyBusTvCheckName;
    @BindView(R.id.ry_bus_tv_check_id_num)
    TextView mRyBusTvCheckIdNum;

    /**
     * Created in initViews, so onResume, onStop and showScanner depend on initViews having run
     * first.
     */
    private ZBarScannerView scannerView;
    /**
     * One handler instance is used for startCamera and for every resumeCameraPreview call.
     */
    private ZBarScannerView.ResultHandler resultHandler = new ScanResultHandler(this);

    public ScanTicketView(@NonNull DelegateHost host) {
        super(host);
    }

    protected ScanTicketPresenter newPresenter() {
        return new ScanTicketPresenter(getHost(), this);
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
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts, so the first decoded code is delivered.
        scannerView.setResultHandler(resultHandler);
        scannerView.startCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the camera when the screen stops; onResume starts it again.
        scannerView.stopCamera();
    }

    @Override
    public void initViews(View rootView) {
        scannerView = new ScanCameraView(this, getContext());
        mRyBusVideoContentFrame.addView(scannerView);
        mRyIbBack.setOnClickListener(new ScanTicketBackClick(this));
        mRyBusBtnJumpOpt.setOnClickListener(new ScanTicketInputClick(this));
    }

    @Override
    public void showScanner() {
        scannerView.resumeCameraPreview(resultHandler);
    }

    @Override
    public void showTicketInfo(String name, String idNum) {
        // Null or empty values clear the text rather than leaving the previous ticket's name or
        // number.
        if(NullPointUtils.isEmpty(name)) {
            mRyBusTvCheckName.setText("");
        } else {
            mRyBusTvCheckName.setText(name);
        }
        if(NullPointUtils.isEmpty(idNum)) {
            mRyBusTvCheckIdNum.setText("");
        } else {
            mRyBusTvCheckIdNum.setText(idNum);
        }
    }

    /**
     * 带上下往返移动扫描线的取景框
     */
    static class LaserViewFinder extends ViewFinderView {
        /**
         * The line's distance below the frame's top edge and its direction of travel, both
         * advanced on each drawLaser call.
         */
        private boolean isDirectionDown = true;
        private int lineOffset = 0;
        private Bitmap line;
        private int lineWidth;
        private int lineHeight;

        public LaserViewFinder(Context context) {
            super(context);
            setBorderColor(Color.WHITE);
            setBorderStrokeWidth(10);
            // The line bitmap's size is read once here; if decoding fails, the error is logged and
            // both sizes stay 0.
            try {
                line = BitmapFactory.decodeResource(getResources(), R.drawable.ry_ic_bus_capture_line);
                lineWidth = line.getWidth();
                lineHeight = line.getHeight();
            } catch(Exception e) {
                RyLog.e("ry_ic_bus_capture_line decode fail", e);
            }
        }

        @Override
        public void drawLaser(Canvas canvas) {
            Rect framingRect = getFramingRect();
            if(lineOffset >= framingRect.height() - lineHeight) {
                isDirectionDown = false;
            } else if(lineOffset <= 0) {
                isDirectionDown = true;
            }
            lineOffset = isDirectionDown ? lineOffset + 2 : lineOffset - 2;

            // Centres the line horizontally: for a frame with left 100 and width 600 and a
            // 400-pixel line, it starts at x = 200.
            canvas.drawBitmap(
                    line,
                    framingRect.left + (framingRect.width() - lineWidth) / 2,
                    framingRect.top + lineOffset,
                    mLaserPaint
            );
            // Schedules the next frame 20 milliseconds ahead and invalidates only the framing rect
            // grown by 10 pixels on each side to include the border; this repost keeps the
            // animation running.
            postInvalidateDelayed(20, framingRect.left - 10, framingRect.top - 10, framingRect.right + 10, framingRect.bottom + 10);
        }
    }
}
