package com.briroria.ruyue.lib_common.view.list.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * FrameLayout header base whose pull-to-refresh UI callbacks are all empty methods. Subclasses
 * override only the stages they need to draw, and because it implements HeaderUIHandler it can be
 * registered with a frame as a UI handler.
 */
public class CustomHeader extends FrameLayout implements HeaderUIHandler {

    public CustomHeader(Context context) {
        this(context, null);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors reach here with null attributes and default style 0.
     */
    public CustomHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) { }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) { }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) { }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) { }

    /**
     * Receives each change of pull position, with touch state, status and indicator; ignored here.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) { }

}
