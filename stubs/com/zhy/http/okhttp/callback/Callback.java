// Stand-in for the okhttp-utils library (not served): the base of the request callbacks.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on OkHttp's worker thread and turns the response into the result. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Called on the main thread after onResponse or onError; nothing to do by default. */
    public void onAfter(int id) {
    }
}
