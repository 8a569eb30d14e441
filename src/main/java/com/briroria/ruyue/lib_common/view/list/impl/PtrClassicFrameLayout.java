package com.briroria.ruyue.lib_common.view.list.impl;

import android.content.Context;
import android.util.AttributeSet;

import com.briroria.ruyue.lib_common.view.list.base.BasePtrFrameLayout;
import com.briroria.ruyue.lib_common.view.list.header.RyPtrClassicDefaultHeader;

/**
 * Pull-to-refresh frame that builds a classic header during construction and installs it as both
 * the header view and a UI handler. Its setters forward last-update-time options to that header.
 */
public class PtrClassicFrameLayout extends BasePtrFrameLayout {

    private RyPtrClassicDefaultHeader header;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Runs after super, so the frame exists before the header is attached. All three
        // constructors reach this call.
        initHeader(context);
    }

    private void initHeader(Context context) {
        header = new RyPtrClassicDefaultHeader(getContext());
        setHeaderView(header);
        // Registering the header as a UI handler lets it receive refresh stage callbacks;
        // setHeaderView alone only places it in the frame.
        addPtrUIHandler(header);

        // The constructor's context becomes the header's relate object until
        // setLastUpdateTimeRelateObject is called again.
        setLastUpdateTimeRelateObject(context);
    }

    public RyPtrClassicDefaultHeader getHeader() {
        return header;
    }

    public void setLastUpdateTimeKey(String key) {
        // Guards calls made before initHeader has run.
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(object);
        }
    }

}
