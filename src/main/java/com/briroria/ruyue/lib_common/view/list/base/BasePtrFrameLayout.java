/*
 * Pull-to-refresh container base that only chains its constructors to PtrFrameLayout.
 * RefreshHandler casts the frame it receives to this type, and both frame layouts in this module
 * extend it.
 */
package com.briroria.ruyue.lib_common.view.list.base;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BasePtrFrameLayout extends PtrFrameLayout {

    public BasePtrFrameLayout(Context context) {
        this(context, null);
    }

    public BasePtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasePtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
