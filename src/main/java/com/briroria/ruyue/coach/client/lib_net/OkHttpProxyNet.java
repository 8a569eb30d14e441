/*
 * Turns each HttpRequest into a POST on one OkHttpClient and reports to the protocol's callback in
 * a fixed order. BEGIN comes first, then either a reply or an error followed by END, or else
 * CANCEL. A cached reply is delivered before any network work. Running calls are kept per protocol
 * in tasks, and only the first of cancel, onFailure or onResponse to remove the entry reports, so
 * a callback never hears both a result and a cancel.
 */
package com.briroria.ruyue.coach.client.lib_net;

import android.os.Handler;
import android.os.Looper;

import com.briroria.ruyue.coach.client.lib_net.http.EnumProtocolStatus;
import com.briroria.ruyue.coach.client.lib_net.http.HttpRequest;
import com.briroria.ruyue.coach.client.lib_net.http.HttpResponse;
import com.briroria.ruyue.coach.client.lib_net.https.ISslTrustParam;
import com.briroria.ruyue.coach.client.lib_net.https.bean.EnumSslType;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * IProxyNet on OkHttp, built from an INetConfig. Status changes, replies and errors reach the
 * callback on the main thread when the config asks for UI responses.
 */
public class OkHttpProxyNet implements IProxyNet {

    private final INetConfig config;
    private final OkHttpClient client;
    /**
     * Runnables posted here run on the main thread in the order they were posted, which keeps
     * BEGIN ahead of the result.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds at most one running call per protocol. A second request from the same protocol
     * replaces the entry, and the earlier call's result is then dropped because its remove no
     * longer matches.
     */
    private final Map<BaseProtocol, Task> tasks = new ConcurrentHashMap<>();

    public OkHttpProxyNet(INetConfig config) {
        this.config = config;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        ISslTrustParam param = config.getSslTrust() == null ? null : config.getSslTrust().getParam();
        // Without a trust param, or with another type, the builder keeps OkHttp's default TLS
        // settings.
        if (param != null && param.getType() == EnumSslType.ONE_WAY_AUTH_RIGOR) {
            try {
                X509TrustManager trustManager = trustOnly(param.getCertificate());
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, null);
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (GeneralSecurityException | IOException e) {
                throw new IllegalStateException("bad ssl trust certificate", e);
            }
        }
        client = builder.build();
    }

    /**
     * A trust manager whose only anchors are the given X.509 certificates.
     */
    private static X509TrustManager trustOnly(InputStream certificate)
            throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        int index = 0;
        // Every certificate in the stream becomes an entry named cert0, cert1 and so on, in an
        // empty in-memory key store.
        for (Certificate cert : CertificateFactory.getInstance("X.509").generateCertificates(certificate)) {
            keyStore.setCertificateEntry("cert" + index++, cert);
        }
        // The stream is closed here, so a second proxy built from the same param needs
        // getCertificate to return a new stream.
        certificate.close();
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // The factory's first trust manager is built only on the key store above, so it checks
        // server chains against these certificates alone.
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void request(final BaseProtocol protocol, final HttpRequest request, final IProtocolCallback callback) {
        deliverStatus(protocol, callback, EnumProtocolStatus.PROTOCOL_BEGIN);
        // The interceptor sees the request before the cache and network steps, but it does not
        // stop the request.
        if (config.getInterceptor() != null) {
            config.getInterceptor().request(protocol, request, callback);
        }

        final ICache cache = config.isFromCache() ? config.getCacheStrategy() : null;
        HttpResponse cached = cache == null ? null : cache.get(request);
        // A cache hit ends the request: it makes no network call, adds no task entry and sends no
        // monitor report, only the reply and END.
        if (cached != null) {
            deliverResponse(protocol, callback, cached);
            return;
        }

        // Query params are appended to the base URL plus the path; HttpUrl.get throws
        // IllegalArgumentException when the result is not a valid http or https URL.
        HttpUrl.Builder url = HttpUrl.get(config.getBaseUrl() + request.getPath()).newBuilder();
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder builder = new Request.Builder().url(url.build());
        for (Map.Entry<String, String> head : request.getHeads().entrySet()) {
            builder.header(head.getKey(), head.getValue());
        }
        // POST is the only method; the body is sent as the converter made it, typed by the heads.
        builder.post(RequestBody.create(null, config.getConverterStrategy().requestBodyConverter(request.getBody())));

        final Task task = new Task(client.newCall(builder.build()), request, callback);
        // The task is registered before enqueue, so a cancel issued right away still finds it.
        tasks.put(protocol, task);
        task.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call was already reported by cancel().
                if (tasks.remove(protocol, task)) {
                    deliverError(protocol, task, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Losing the remove means either cancel already reported this call or a newer
                // request replaced it; the body is closed unread.
                if (!tasks.remove(protocol, task)) {
                    response.close();
                    return;
                }
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is turned into an IOException, so it takes the same
                        // error path as a network failure.
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // bytes reads the whole body into memory before anything is cached or
                    // delivered.
                    HttpResponse httpResponse = new HttpResponse(response.body().bytes());
                    if (cache != null) {
                        cache.put(request, httpResponse);
                    }
                    if (config.getMonitor() != null) {
                        config.getMonitor().onMonitorResponse(request, httpResponse);
                    }
                    deliverResponse(protocol, callback, httpResponse);
                } catch (IOException e) {
                    deliverError(protocol, task, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public void cancel(BaseProtocol protocol) {
        // remove is atomic, so only one of cancel and the OkHttp callbacks can take the task.
        Task task = tasks.remove(protocol);
        if (task != null) {
            task.call.cancel();
            if (config.getMonitor() != null) {
                config.getMonitor().onMonitorCancel(task.request);
            }
            // CANCEL is the last status this callback gets for the call; no END follows it.
            deliverStatus(protocol, task.callback, EnumProtocolStatus.PROTOCOL_CANCEL);
        }
    }

    private void deliverResponse(final BaseProtocol protocol, final IProtocolCallback callback,
                                 final HttpResponse response) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(protocol, response);
                callback.onStatusChange(protocol, EnumProtocolStatus.PROTOCOL_END);
            }
        });
    }

    /**
     * The monitor is told on the reporting thread, before the callback runs.
     */
    private void deliverError(final BaseProtocol protocol, final Task task, final Throwable t) {
        if (config.getMonitor() != null) {
            config.getMonitor().onMonitorError(task.request, t);
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                task.callback.onError(protocol, t);
                task.callback.onStatusChange(protocol, EnumProtocolStatus.PROTOCOL_END);
            }
        });
    }

    private void deliverStatus(final BaseProtocol protocol, final IProtocolCallback callback,
                               final EnumProtocolStatus status) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.onStatusChange(protocol, status);
            }
        });
    }

    private void deliver(Runnable runnable) {
        // Without UI responses, callbacks run on the thread that reports: the caller's thread for
        // BEGIN, CANCEL and cache hits, and an OkHttp thread for network results.
        if (config.isUIResponse()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Ties a call to its request and callback, so cancel can notify both the monitor and the right
     * callback.
     */
    private static class Task {
        final Call call;
        final HttpRequest request;
        final IProtocolCallback callback;

        Task(Call call, HttpRequest request, IProtocolCallback callback) {
            this.call = call;
            this.request = request;
            this.callback = callback;
        }
    }
}
