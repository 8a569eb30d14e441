/*
 * Base for a native handler that a page can call. The subclass's type argument tells
 * invokeWithJson how to parse the incoming JSON, handle builds a response object, and that object
 * is serialized back to JSON for the page. Any exception on the way, parse failures included,
 * becomes the response from onError.
 */
package com.briroria.ruyue.lib_common.libs.web.bridge;

import com.google.gson.Gson;
import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.lib_common.libs.net.exception.MissingTypeParameterException;
import com.briroria.ruyue.lib_common.libs.web.bridge.bean.BaseBridgeResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BridgeMethodCallback<T> {

    public abstract BaseBridgeResponse handle(T t);

    /**
     * 在当前线程执行还是异步任务执行（true：当前线程；false：异步线程）
     *
     * @return 是否当前线程执行
     */
    public boolean runOnCurrentThread() {
        // The default runs the call on whatever thread dispatched it; override to return false to
        // have it queued on the shared pool instead.
        return true;
    }

    // json字符串转化执行
    public String invokeWithJson(String data) {
        Gson gson = new Gson();
        String json;
        try {
            // Empty data skips parsing, so handle receives null and must accept it.
            if (NullPointUtils.isEmpty(data)) {
                json = gson.toJson(handle(null));
            } else {
                Type superClass = getClass().getGenericSuperclass();
                if (superClass instanceof Class<?>) {
                    // sub-class of Callback are always parameterized.
                    throw new MissingTypeParameterException("Missing type parameter.");
                }
                // Reads T from the direct generic superclass; for example, a subclass declared as
                // extending BridgeMethodCallback<Foo> makes Gson parse the data as Foo.
                Type[] types = ((ParameterizedType) superClass).getActualTypeArguments();
                json = gson.toJson(handle(gson.fromJson(data, types[0])));
            }
        } catch (Exception e) {
            json = gson.toJson(onError(e));
        }

        return json;
    }

    // 异常处理
    public BaseBridgeResponse onError(Exception e){
        RyLog.e("fail in BridgeMethodCallback", e);
        return BridgeResponses.UNKNOWN_ERROR;
    }

}
