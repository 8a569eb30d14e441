package com.briroria.ruyue.lib_common.base.delegate.mvp;

import com.briroria.ruyue.lib_common.base.delegate.DelegateDispatcher;

/**
 * MVP View 代理者
 **/

public class ViewDispatcher extends DelegateDispatcher<ViewDelegate> {
}
