/*
 * Turns an HTTP response into a typed object. onResponse reads the subclass's generic argument T,
 * decodes the body bytes with DefaultUtils.DEFAULT_CHARSET, parses them with Gson and passes the
 * result to onSuccess. Any failure goes to onError, which does nothing unless a subclass overrides
 * it. onStatusChange records the latest protocol and calls onBegin for begin, and onEnd for cancel
 * or end.
 */
package com.briroria.ruyue.lib_common.libs.net;

import com.google.gson.Gson;
import com.briroria.ruyue.coach.client.lib_net.BaseProtocol;
import com.briroria.ruyue.coach.client.lib_net.BaseProtocolCallback;
import com.briroria.ruyue.coach.client.lib_net.http.EnumProtocolStatus;
import com.briroria.ruyue.coach.client.lib_net.http.HttpResponse;
import com.briroria.ruyue.coach.client.lib_utils.other.DefaultUtils;
import com.briroria.ruyue.lib_common.libs.net.exception.MissingTypeParameterException;
import com.briroria.ruyue.lib_common.libs.net.exception.NullResponseBodyException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonProtocolCallback<T> extends BaseProtocolCallback {

    private EnumProtocolStatus status;

    private BaseProtocol protocol;

    public JsonProtocolCallback() {
        this.status = EnumProtocolStatus.PROTOCOL_DEFAULT;
        this.protocol = null;
    }

    @Override
    public void onResponse(BaseProtocol protocol, HttpResponse response) {
        Gson gson = new Gson();
        try {
            //获取T的真实类型
            Type tType = getClass().getGenericSuperclass();
            if (tType instanceof Class) {
                throw new MissingTypeParameterException("Missing type parameter.");
            }
            Type childType = ((ParameterizedType) tType).getActualTypeArguments()[0];

            byte[] body = response.getData();
            if (body != null) {
                String json = new String(body, DefaultUtils.DEFAULT_CHARSET);
                T t = gson.fromJson(json, childType);
                // onSuccess runs inside the try, so an exception thrown by the subclass's handler
                // is also delivered to onError.
                onSuccess(t);
            } else {
                throw new NullResponseBodyException("response body is null");
            }
        } catch (Exception e) {
            onError(protocol, e);
        }
    }

    @Override
    public void onError(BaseProtocol protocol, Throwable t) {
        //ignore
    }

    @Override
    public void onStatusChange(BaseProtocol protocol, EnumProtocolStatus status) {
        // Kept so that getProtocol returns the last protocol seen; it is null until the first
        // status change.
        this.status = status;
        this.protocol = protocol;
        switch (status) {
            case PROTOCOL_BEGIN:
                onBegin();
                break;
            case PROTOCOL_CANCEL:
            case PROTOCOL_END:
                onEnd();
                break;
            default:
                break;
        }
    }

    /**
     * 请求开始
     */
    public void onBegin() {
    }

    /**
     * 请求结束 （含取消结束）
     */
    public void onEnd() {
    }

    public BaseProtocol getProtocol() {
        return protocol;
    }

    abstract public void onSuccess(T body);
}
