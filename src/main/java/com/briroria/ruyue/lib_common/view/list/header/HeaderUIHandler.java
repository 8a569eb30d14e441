package com.briroria.ruyue.lib_common.view.list.header;

import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * Adds no methods to PtrUIHandler; CustomHeader implements it.
 */
public interface HeaderUIHandler extends PtrUIHandler {

}
