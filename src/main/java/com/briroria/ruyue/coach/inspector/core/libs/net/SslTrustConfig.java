/*
 * Network config whose SSL trust comes from this package: getSslTrust wraps the config in an
 * SslTrustAdapter, which calls createSslTrustParam whenever trust parameters are needed.
 */
package com.briroria.ruyue.coach.inspector.core.libs.net;

import com.briroria.ruyue.coach.client.lib_net.ISslTrust;
import com.briroria.ruyue.coach.client.lib_net.https.ISslTrustParam;
import com.briroria.ruyue.lib_common.libs.net.NetConfigImpl;

public class SslTrustConfig extends NetConfigImpl {

    @Override
    public ISslTrust getSslTrust() {
        return new SslTrustAdapter(this);
    }

    public ISslTrustParam createSslTrustParam() {
        return new SslTrustParams(this);
    }
}
