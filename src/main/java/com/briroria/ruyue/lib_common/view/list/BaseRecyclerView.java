/*
 * RecyclerView that hands itself to its adapter whenever that adapter is a RyBaseAdapter. This
 * lets the adapter's one-argument setOnLoadMoreListener find the list view without the caller
 * passing it in.
 */
package com.briroria.ruyue.lib_common.view.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.briroria.ruyue.lib_common.view.list.adapter.RyBaseAdapter;

public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The super call runs first, so the adapter is already attached when it receives this
        // view. A null adapter, or one of another type, is attached without the hand-off.
        super.setAdapter(adapter);
        if (adapter != null && adapter instanceof RyBaseAdapter) {
            ((RyBaseAdapter) adapter).setRecyclerView(this);
        }
    }
}
