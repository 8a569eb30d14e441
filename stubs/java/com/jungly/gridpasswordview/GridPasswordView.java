// Stand-in for com.jungly.gridpasswordview.GridPasswordView, which no registry serves: a row of
// cells showing one character each, in plain text or masked.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {

    private static final int DEFAULT_LENGTH = 6;
    private static final String MASK = "\u25CF";

    private final TextView[] cells;
    private String password = "";
    private boolean passwordVisible = false;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // The cells are plain TextViews that only show what setPassword gives. The library's view
        // also takes keyboard input and reports changes, which this stub never does.
        cells = new TextView[readLength(attrs)];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            addView(cells[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** The cell count comes from a gpvPasswordLength attribute when the layout sets one. */
    private static int readLength(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("gpvPasswordLength".equals(attrs.getAttributeName(i))) {
                    return Math.max(1, attrs.getAttributeIntValue(i, DEFAULT_LENGTH));
                }
            }
        }
        return DEFAULT_LENGTH;
    }

    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        showPassword();
    }

    /** Characters beyond the cell count are dropped. */
    public void setPassword(String password) {
        this.password = password == null ? "" : password.substring(0, Math.min(password.length(), cells.length));
        showPassword();
    }

    public void clearPassword() {
        setPassword("");
    }

    private void showPassword() {
        for (int i = 0; i < cells.length; i++) {
            if (i < password.length()) {
                cells[i].setText(passwordVisible ? String.valueOf(password.charAt(i)) : MASK);
            } else {
                cells[i].setText("");
            }
        }
    }
}
