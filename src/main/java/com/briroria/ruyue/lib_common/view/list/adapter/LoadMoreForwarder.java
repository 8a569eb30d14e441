/*
 * Stands in for the caller's load-more listener inside RyBaseAdapter. Each request becomes a
 * LoadMoreTask queued on the list view, so the caller's listener runs later on that view's thread
 * rather than inside the adapter callback.
 */
package com.briroria.ruyue.lib_common.view.list.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards load-more requests to the wrapped listener via a post on the RecyclerView.
 */

class LoadMoreForwarder implements RyBaseAdapter.AdapterLoadMoreListener {
    final RyBaseAdapter adapter;
    final RecyclerView recyclerView;
    final BaseQuickAdapter.RequestLoadMoreListener listener;

    LoadMoreForwarder(RyBaseAdapter adapter, RecyclerView recyclerView, BaseQuickAdapter.RequestLoadMoreListener listener) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public void onLoadMoreRequested() {
    	// A new task is queued for every request, so two quick requests produce two later calls to
    	// the listener.
    	recyclerView.post(new LoadMoreTask(this));
    }
}
