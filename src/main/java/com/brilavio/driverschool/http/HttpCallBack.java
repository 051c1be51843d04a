/*
 * Callback base for HTTP requests: subclasses handle the JSON reply or an error, and the helpers
 * treat code 200 as success and read data.
 */
package com.brilavio.driverschool.http;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpCallBack {
    public abstract void onResponse(JSONObject response) throws JSONException, ParseException;

    public abstract void onError(Exception e);

    public void onEnd() {
    }

    public boolean isSucceed(JSONObject response) {
        return response.optInt("code") == 200;
    }

    public JSONObject optData(JSONObject response) {
        return response.optJSONObject("data");
    }
}
