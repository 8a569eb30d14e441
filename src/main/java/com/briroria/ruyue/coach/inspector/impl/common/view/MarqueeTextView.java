/*
 * Overrides the focus check, so marquee scrolling does not depend on the view having real focus.
 */
package com.briroria.ruyue.coach.inspector.impl.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports focus, so a marquee set in its layout keeps scrolling.
 */
public class MarqueeTextView extends TextView {

    /**
     * Only the layout-inflation constructor exists, so code that builds this view must pass an
     * AttributeSet.
     */
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
