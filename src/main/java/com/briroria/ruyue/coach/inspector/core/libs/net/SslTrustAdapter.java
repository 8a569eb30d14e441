/*
 * Bridges SslTrustConfig to the ISslTrust interface: each getParam call asks the config for a new
 * SslTrustParams built on it.
 */
package com.briroria.ruyue.coach.inspector.core.libs.net;

import com.briroria.ruyue.coach.client.lib_net.ISslTrust;
import com.briroria.ruyue.coach.client.lib_net.https.ISslTrustParam;

class SslTrustAdapter implements ISslTrust {

    final SslTrustConfig config;

    SslTrustAdapter(SslTrustConfig config) {
        this.config = config;
    }

    @Override
    public ISslTrustParam getParam() {
        return config.createSslTrustParam();
    }
}
