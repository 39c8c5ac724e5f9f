// Stand-in for okhttputils (not served by any registry): runs a built request asynchronously and reports to a Callback on the Android main thread; a call cancelled by its tag reports a "Canceled" error in place of its reply.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /**
     * Every callback gets id 0, because these builders take no id; okhttputils passes a builder's
     * id(int) on to the callback.
     */
    private static final int ID = 0;

    /** Calls whose callback has not run yet: a cancelled one reports a "Canceled" error in place of its reply. */
    private static final Set<Call> UNDELIVERED = Collections.synchronizedSet(new HashSet<Call>());

    private final Request request;
    private long connTimeOut;
    private long readTimeOut;
    private long writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connTimeOut > 0) {
                b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            if (readTimeOut > 0) {
                b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            client = b.build();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        Call started = client.newCall(request);
        UNDELIVERED.add(started);
        started.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                postError(main, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        postError(main, callback, call, new IOException("Canceled"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        postError(main, callback, call, new IOException("response code is " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            UNDELIVERED.remove(call);
                            // A call cancelled after its reply arrived still reports the "Canceled" error, not the reply.
                            if (call.isCanceled()) {
                                callback.onError(call, new IOException("Canceled"), ID);
                            } else {
                                callback.onResponse(result, ID);
                            }
                        }
                    });
                } catch (Exception e) {
                    postError(main, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    public static void cancel(Object tag) {
        synchronized (UNDELIVERED) {
            for (Call call : UNDELIVERED) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    private static void postError(Handler main, final Callback<?> callback, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                UNDELIVERED.remove(call);
                callback.onError(call, e, ID);
            }
        });
    }
}
