/*
 * Supplies the SSL trust settings: the ONE_WAY_AUTH_RIGOR type with a certificate taken from the
 * app's server config, and no BKS file or password.
 */
package com.briroria.ruyue.coach.inspector.core.libs.net;

import com.briroria.ruyue.coach.client.lib_net.https.ISslTrustParam;
import com.briroria.ruyue.coach.client.lib_net.https.bean.EnumSslType;
import com.briroria.ruyue.coach.client.lib_utils.encrypt_decrypt.Base64Utils;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class SslTrustParams implements ISslTrustParam {

    final SslTrustConfig config;

    SslTrustParams(SslTrustConfig config) {
        this.config = config;
    }

    @Override
    public EnumSslType getType() {
        return EnumSslType.ONE_WAY_AUTH_RIGOR;
    }

    @Override
    public InputStream getCertificate() {
        // Decodes the Base64 certificate text from the server config on every call and wraps the
        // bytes in a new stream, so each caller reads from the start.
        return new ByteArrayInputStream(
                Base64Utils.decode(AppHolder.getAppInfo().getServerConfig().getCertificate()));
    }

    @Override
    public InputStream getBksFile() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }
}
