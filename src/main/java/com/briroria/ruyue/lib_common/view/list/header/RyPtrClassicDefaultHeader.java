package com.briroria.ruyue.lib_common.view.list.header;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;

/**
 * Classic refresh header that only chains its constructors to PtrClassicDefaultHeader.
 * PtrClassicFrameLayout installs one and forwards its last-update-time settings to it.
 */
public class RyPtrClassicDefaultHeader extends PtrClassicDefaultHeader {

    public RyPtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public RyPtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RyPtrClassicDefaultHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
