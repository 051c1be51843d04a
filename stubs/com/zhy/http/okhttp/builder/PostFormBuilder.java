// Stand-in for the okhttp-utils library (not served): builds a form POST, multipart when files are added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST: a URL-encoded form when no file was added, otherwise a multipart form with each
 * file's type guessed from its name, or application/octet-stream. Unlike okhttp-utils, it reports
 * no upload progress and takes no request id.
 */
public class PostFormBuilder {
    private String url;
    private Object tag;
    private Map<String, String> headers;
    private Map<String, String> params;
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (Object[] f : files) {
                String filename = (String) f[1];
                String type = URLConnection.guessContentTypeFromName(filename);
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart((String) f[0], filename, RequestBody.create(mediaType, (File) f[2]));
            }
            body = multipart.build();
        }
        Request.Builder builder = new Request.Builder().url(url).tag(tag).post(body);
        if (headers != null) {
            builder.headers(Headers.of(headers));
        }
        return new RequestCall(builder.build());
    }
}
