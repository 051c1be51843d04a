// Stand-in for the okhttp-utils library (not served): builds a GET request.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * Builds a GET request; unlike okhttp-utils, it takes no query params or id.
 */
public class GetBuilder {
    private String url;
    private Object tag;
    private Map<String, String> headers;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public GetBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag).get();
        if (headers != null) {
            builder.headers(Headers.of(headers));
        }
        return new RequestCall(builder.build());
    }
}
