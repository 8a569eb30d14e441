/*
 * Decodes an HTTP reply body as UTF-8, parses it with Gson into the subclass's type argument and
 * routes the result by its success flag; every failure path ends in onError(ErrorMsg), which
 * toasts a hint.
 */
package com.briroria.ruyue.coach.inspector.core.bean.protocol;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_net.BaseProtocol;
import com.briroria.ruyue.coach.client.lib_net.http.HttpResponse;
import com.briroria.ruyue.coach.client.lib_utils.other.DefaultUtils;
import com.briroria.ruyue.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.lib_common.libs.net.JsonProtocolCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback for a BaseJsonResponse reply (T, read from the subclass's extends clause): onSuccess when
 * it reports Success, else onError with its Errcode/Errmsg; a failed call or an unreadable reply
 * gives onError with ErrorMsg.ERR_CODE_NO_NET.
 */
public abstract class BaseJsonCallback<T> extends JsonProtocolCallback<T> {

    @Override
    public void onResponse(BaseProtocol protocol, HttpResponse response) {
        try {
            // For class LoginCallback extends BaseJsonCallback<LoginResponse> this gives
            // LoginResponse; a subclass whose direct superclass is not parameterized fails the
            // cast, and the exception lands in the catch below.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            String json = new String(response.getData(), DefaultUtils.DEFAULT_CHARSET);
            // Exceptions from handleResponse and onSuccess are caught here too; an empty body
            // makes Gson return null, so the isSuccess call throws into the same catch.
            handleResponse((BaseJsonResponse) new Gson().fromJson(json, type));
        } catch (Exception e) {
            onError(protocol, e);
        }
    }

    protected void handleResponse(BaseJsonResponse response) {
        if (response.isSuccess()) {
            onSuccess((T) response);
        } else {
            onError(new ErrorMsg(response.getErrCode(), response.getErrMsg()));
        }
    }

    @Override
    public void onError(BaseProtocol protocol, Throwable t) {
        RyLog.e("protocol request failed", t);
        onError(new ErrorMsg(ErrorMsg.ERR_CODE_NO_NET, null));
    }

    /**
     * Shows the fail hint, or the server's message when there is none.
     */
    public void onError(ErrorMsg errorMsg) {
        // Example: with no fail hint and the message "expired", the toast shows "expired"; the
        // no-network error, which has no message, shows nothing when there is no fail hint.
        String hint = TextUtils.isEmpty(getFailHint()) ? errorMsg.getErrMsg() : getFailHint();
        if (!TextUtils.isEmpty(hint)) {
            ToastUtils.toast(hint);
        }
    }

    /**
     * 请求失败时的提示
     */
    public String getFailHint() {
        return null;
    }
}
