package com.briroria.ruyue.coach.client.lib_net;

import com.briroria.ruyue.coach.client.lib_net.https.ISslTrustParam;

/**
 * 信任 SSL 客户端
 */

public interface ISslTrust {

    /**
     * 返回信任绑定的 SSL
     *
     * @return ISslTrustParam
     */
    ISslTrustParam getParam();
}
