package com.briroria.ruyue.lib_common.view.list.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter base that remembers its list view and wraps any load-more listener in a
 * LoadMoreForwarder. BaseRecyclerView supplies the view through setRecyclerView when the adapter
 * is set, and the one-argument setOnLoadMoreListener depends on that having happened first.
 */
public abstract class RyBaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Stored as a View and cast back to RecyclerView by the one-argument setOnLoadMoreListener. It
     * stays null until setRecyclerView is called.
     */
    private View recyclerView;

    public RyBaseAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public void setRecyclerView(@NonNull View recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void setOnLoadMoreListener(final RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
    	// A null listener is ignored, and super is not called, so any listener registered earlier
    	// stays in place.
    	if (requestLoadMoreListener != null) {
    		super.setOnLoadMoreListener(new LoadMoreForwarder(this, recyclerView, requestLoadMoreListener), recyclerView);
    	}
    }

    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        // Uses the stored view, so it needs setRecyclerView or BaseRecyclerView.setAdapter to have
        // run first.
        setOnLoadMoreListener(requestLoadMoreListener, (RecyclerView) this.recyclerView);
    }

    /**
     * Type implemented by LoadMoreForwarder; it adds no methods of its own.
     */
    public interface AdapterLoadMoreListener extends RequestLoadMoreListener { }

}
