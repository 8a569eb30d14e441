package com.briroria.ruyue.lib_common.view.list.header;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * Material-style refresh header that only chains its constructors to MaterialHeader.
 * PtrMaterialFrameLayout creates one from just a context.
 */
public class RyMaterialHeader extends MaterialHeader {

    /**
     * Passes null attributes and style 0 to the three-argument form.
     */
    public RyMaterialHeader(Context context) {
        this(context, null);
    }

    public RyMaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RyMaterialHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
