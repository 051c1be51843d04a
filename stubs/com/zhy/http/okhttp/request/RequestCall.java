// Stand-in for the okhttp-utils library (not served): runs a request on OkHttp's threads and reports on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    /** No caller sets a request id, so every callback gets 0. */
    private static final int ID = 0;
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * parseNetworkResponse runs on OkHttp's worker thread; onResponse or onError, then onAfter,
     * run on the main thread. A response outside 2xx is an error.
     */
    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(call, new IOException("Canceled"), callback);
                    } else if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed, response code " + response.code()), callback);
                    } else {
                        final T result = callback.parseNetworkResponse(response, ID);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            callback.onResponse(result, ID);
                            callback.onAfter(ID);
                        });
                    }
                } catch (Exception e) {
                    sendError(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendError(final Call call, final Exception e, final Callback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onError(call, e, ID);
            callback.onAfter(ID);
        });
    }
}
