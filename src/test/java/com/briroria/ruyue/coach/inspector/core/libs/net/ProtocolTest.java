/*
 * Exercises a caller-defined protocol over the network layer against the shared ApiServer, and
 * against an OkHttp MockWebServer for the HTTPS and cancel cases. Each test points ry.api.base.url
 * at the server it needs, and tearDown points it back at ApiServer for later tests. Recorder lists
 * the begin, success, error and end callbacks in order, so tests compare whole sequences.
 */
package com.briroria.ruyue.coach.inspector.core.libs.net;

import com.briroria.ruyue.coach.client.lib_net.BaseProtocol;
import com.briroria.ruyue.coach.client.lib_net.http.EnumRequest;
import com.briroria.ruyue.coach.client.lib_net.https.ISslTrustParam;
import com.briroria.ruyue.coach.client.lib_net.https.bean.EnumSslType;
import com.briroria.ruyue.coach.inspector.AppTestSupport;
import com.briroria.ruyue.lib_common.libs.net.JsonProtocolCallback;
import com.briroria.ruyue.lib_common.libs.net.NetConfigManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import static com.briroria.ruyue.coach.inspector.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A caller's protocol on the network layer: JSON body, heads and signature params out,
 * the reply decoded; cancel; over HTTPS only the configured certificate is trusted.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    /** A caller's protocol: posts its body to a path under the configured base URL. */
    static class CallerProtocol extends RyDriverBaseProtocol<Map<String, String>> {
        /**
         * Only the path is fixed per instance; the base URL comes from configuration at request
         * time.
         */
        final String path;

        CallerProtocol(String path) {
            this.path = path;
        }

        @Override
        public EnumRequest getEnumRequest() {
            // Always POST, so the map goes out as the request body; the HTTPS test checks it
            // arrives as JSON.
            return EnumRequest.POST;
        }

        @Override
        protected String getPath() {
            return path;
        }
    }

    /** Records what reaches the caller, in order. */
    static class Recorder extends JsonProtocolCallback<JsonObject> {
        /**
         * Written by the callbacks and read by the test's polling, so it must be a list that is
         * safe for concurrent use.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(JsonObject body) {
            events.add("success " + body);
        }

        @Override
        public void onError(BaseProtocol protocol, Throwable t) {
            events.add("error " + t.getClass().getSimpleName());
        }

        @Override
        public void onBegin() {
            events.add("begin");
        }

        @Override
        public void onEnd() {
            events.add("end");
        }

        Recorder awaitEnds(int count) {
            // Counts end events, so awaitEnds(2) waits for a second call to finish; like
            // waitUntil, it gives up after 10 s.
            waitUntil(() -> events.stream().filter("end"::equals).count() == count);
            return this;
        }
    }

    private final MockWebServer web = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        web.shutdown();
        // Other tests read the same system property, so it goes back to the shared ApiServer.
        System.setProperty("ry.api.base.url", AppTestSupport.server().getBaseUrl());
    }

    @Test
    public void callersProtocolIsSignedAndItsReplyDecoded() throws Exception {
        // The stand-in checks the signature params and reads the JSON body.
        AppTestSupport.server();
        Recorder callback = new Recorder();

        new CallerProtocol("/api/sendSms").request(Collections.singletonMap("Mobile", "13700000001"), callback);

        String events = callback.awaitEnds(1).events.toString();
        // The SmsId is generated, so only its characters are matched.
        assertTrue(events, events.matches("\\[begin, success \\{\"Success\":true,\"Errcode\":0,\"Errmsg\":\"\","
                + "\"data\":\\{\"SmsId\":\"[-0-9a-f]+\"}}, end]"));
    }

    @Test
    public void httpsTrustsOnlyTheConfiguredCertificate() throws Exception {
        web.start();
        // A self-signed certificate that names the server's host, so host name checks pass once
        // the certificate is trusted.
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName(web.getHostName()).build();
        web.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        // Only one response is queued. The refused call fails in the handshake and never uses it,
        // so it is left for the accepted call.
        web.enqueue(new MockResponse().setBody("{\"answer\":42}"));
        System.setProperty("ry.api.base.url", "https://" + web.getHostName() + ":" + web.getPort());

        // The app's config trusts its own certificate only: this server is refused.
        Recorder refused = new Recorder();
        new CallerProtocol("/api/echo").request(Collections.singletonMap("Mobile", "1"), refused);
        assertEquals("[begin, error SSLHandshakeException, end]", refused.awaitEnds(1).events.toString());

        // With this server's certificate configured, the call goes through.
        NetConfigManager.INSTANCE.initNetConfig(new SslTrustConfig() {
            @Override
            public ISslTrustParam createSslTrustParam() {
                return new ISslTrustParam() {
                    // One-way authentication: the client checks the server against this PEM
                    // certificate and sends no client keystore, so the BKS file and password are
                    // null.
                    public EnumSslType getType() { return EnumSslType.ONE_WAY_AUTH_RIGOR; }
                    // Returns a new stream on each call, so the certificate can be read more than
                    // once.
                    public InputStream getCertificate() { return new ByteArrayInputStream(certificate.certificatePem().getBytes()); }
                    public InputStream getBksFile() { return null; }
                    public String getPassword() { return null; }
                };
            }
        });
        Recorder accepted = new Recorder();
        new CallerProtocol("/api/echo").request(Collections.singletonMap("Mobile", "1"), accepted);
        assertEquals("[begin, success {\"answer\":42}, end]", accepted.awaitEnds(1).events.toString());

        // The first recorded request is the accepted one, since the refused call failed during the
        // handshake.
        RecordedRequest request = web.takeRequest();
        assertEquals("application/json", request.getHeader("Content-Type"));
        assertEquals("{\"Mobile\":\"1\"}", request.getBody().readUtf8());
        // appid is one of the signature params added to the query string.
        assertEquals("YOUR_APP_ID", request.getRequestUrl().queryParameter("appid"));
    }

    @Test
    public void cancelStopsTheCallAndReportsOnlyTheCancel() throws Exception {
        // The first response never answers, so the first call hangs until it is cancelled; the
        // second answers with n=2.
        web.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        web.enqueue(new MockResponse().setBody("{\"n\":2}"));
        web.start();
        System.setProperty("ry.api.base.url", "http://" + web.getHostName() + ":" + web.getPort());
        Recorder callback = new Recorder();
        CallerProtocol protocol = new CallerProtocol("/slow");

        protocol.request(Collections.singletonMap("n", "1"), callback);
        // Blocks until the first request reaches the server, so cancel hits a call that is in
        // flight.
        web.takeRequest();
        protocol.cancel();
        // The cancelled call reports begin and end, but neither success nor error.
        callback.awaitEnds(1);
        // Used again, the protocol answers; the cancelled call never reports.
        protocol.request(Collections.singletonMap("n", "2"), callback);

        // The second call's sequence follows the cancelled one's, and no late result from the
        // first call appears between them.
        assertEquals("[begin, end, begin, success {\"n\":2}, end]", callback.awaitEnds(2).events.toString());
    }
}
