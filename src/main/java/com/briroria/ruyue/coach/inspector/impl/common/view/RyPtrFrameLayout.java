/*
 * A pull-to-refresh frame that applies fixed scroll and refresh settings as it is built, so
 * XML-inflated and code-created instances behave the same.
 */
package com.briroria.ruyue.coach.inspector.impl.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.briroria.ruyue.lib_common.view.list.impl.PtrClassicFrameLayout;

public class RyPtrFrameLayout extends PtrClassicFrameLayout {

    public RyPtrFrameLayout(Context context) {
        // Every constructor chains to the three-argument one, so configureDefaults runs whichever
        // way the view is created.
        this(context, null);
    }

    public RyPtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RyPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        configureDefaults();
    }

    private void configureDefaults() {
        this.setPinContent(false);

        this.setResistance(1.7f);

        this.setRatioOfHeaderHeightToRefresh(1.2f);

        this.setDurationToClose(200);

        this.setDurationToCloseHeader(1000);

        this.setPullToRefresh(false);

        this.setKeepHeaderWhenRefresh(true);
    }

}
