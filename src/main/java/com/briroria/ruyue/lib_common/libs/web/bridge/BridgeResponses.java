/*
 * Shared response constants, serialized with Gson; a call to a name with no registered handler
 * gets METHOD_NOT_FOUND.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge;

import com.briroria.ruyue.lib_common.libs.web.bridge.bean.BaseBridgeResponse;

public interface BridgeResponses {

    BaseBridgeResponse SUCCESS = new BaseBridgeResponse<>(0, "");

    BaseBridgeResponse UNKNOWN_ERROR = new BaseBridgeResponse<>(101, "未知错误");

    BaseBridgeResponse METHOD_NOT_FOUND = new BaseBridgeResponse<>(102, "异常-该方法App无法找到或未注册");

}
