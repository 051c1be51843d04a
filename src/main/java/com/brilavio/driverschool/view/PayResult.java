/*
 * Copies the two entries "resultStatus" and "result" out of the raw map once, at construction; a
 * key missing from the map leaves its field null.
 */
package com.brilavio.driverschool.view;

import java.util.Map;

/**
 * Result map returned by the Alipay payment call.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
