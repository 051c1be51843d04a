// Stand-in for the WindMill ad SDK (not served): the error a failed request reports.
package com.windmill.sdk;

public class WindMillError {
    /** Error code of a load that found no ad. */
    public static final int ERROR_NO_AD = 200000;
    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    /** The error every request gets here: no ad network is reachable in this build. */
    public static WindMillError noAd(String placementId) {
        return new WindMillError(ERROR_NO_AD, "no ad for placement " + placementId);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindMillError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
