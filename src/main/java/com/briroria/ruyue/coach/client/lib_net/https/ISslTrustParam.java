/*
 * Supplies the SSL trust settings; OkHttpProxyNet reads the type and, for ONE_WAY_AUTH_RIGOR,
 * reads and closes the certificate stream.
 */
package com.briroria.ruyue.coach.client.lib_net.https;

import com.briroria.ruyue.coach.client.lib_net.https.bean.EnumSslType;

import java.io.InputStream;

/**
 * 信任 SSL 的参数
 */
public interface ISslTrustParam {
    EnumSslType getType();

    /**
     * X.509 证书
     */
    InputStream getCertificate();

    InputStream getBksFile();

    String getPassword();
}
