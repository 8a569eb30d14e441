/*
 * Extends the common base protocol so each request built from it gets a JSON Content-Type when
 * none is set yet, plus four signing params: the app id, a fresh random nonce, the current
 * timestamp and a signature over the app secret, timestamp and nonce.
 */
package com.briroria.ruyue.coach.inspector.core.libs.net;

import com.briroria.ruyue.coach.inspector.core.signature.SignUtils;

public abstract class RyDriverBaseProtocol<T> extends com.briroria.ruyue.lib_common.libs.net.BaseProtocol<T> {

    public static final String APPID = "appid";
    public static final String TIMESTAMP = "timestamp";
    public static final String NONCE = "nonce";
    public static final String SIGNATURE = "signature";

    @Override
    protected void addDefaultHeads() {
        super.addDefaultHeads();

        if (!containHead("Content-Type")) {

            //已设置过的请求头不覆盖
            putHead("Content-Type"
                    , "application/json");
        }
    }

    @Override
    protected void addDefaultParams() {
        super.addDefaultParams();

        //签名准备
        String driverAppId = SignUtils.getAppId();
        // The nonce and timestamp are made once here, and the same values are both signed and sent
        // as params, so the signature and the params it covers always match.
        String nonce = SignUtils.getRandomNonce();
        String timeStamp = SignUtils.getTimestamp();
        String signature = SignUtils.sign(SignUtils.getAppSecret(), timeStamp, nonce);

        //添加默认的签名参数
        putParams(APPID, driverAppId);
        putParams(NONCE, nonce);
        putParams(TIMESTAMP, timeStamp);
        putParams(SIGNATURE, signature);
    }
}
