/*
 * Queued by LoadMoreForwarder; when run, it calls the listener that the forwarder wraps.
 */
package com.briroria.ruyue.lib_common.view.list.adapter;

class LoadMoreTask implements Runnable {

    final LoadMoreForwarder forwarder;

    LoadMoreTask(LoadMoreForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void run() {
        forwarder.listener.onLoadMoreRequested();
    }
}
