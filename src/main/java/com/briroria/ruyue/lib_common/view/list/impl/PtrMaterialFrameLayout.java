package com.briroria.ruyue.lib_common.view.list.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.briroria.ruyue.lib_common.view.list.base.BasePtrFrameLayout;
import com.briroria.ruyue.lib_common.view.list.header.RyMaterialHeader;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * Pull-to-refresh frame that builds a material-style header during construction. The header spans
 * the frame's width, has 15 dp top and 10 dp bottom padding, is linked back to this frame, and is
 * registered as both the header view and a UI handler.
 */
public class PtrMaterialFrameLayout extends BasePtrFrameLayout {

    private RyMaterialHeader header;

    public PtrMaterialFrameLayout(Context context) {
        this(context, null);
    }

    public PtrMaterialFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrMaterialFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initHeader();
    }

    private void initHeader() {
        header = new RyMaterialHeader(getContext());
        // Width follows the frame, and height wraps the header's own content.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);
        // dp2px scales by display density; for example, at density 2.0, 15 dp becomes 30 px and 10
        // dp becomes 20 px.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(this);
        setHeaderView(header);
        // Without this registration the header would be placed but would not receive refresh stage
        // callbacks.
        addPtrUIHandler(header);
    }

}
