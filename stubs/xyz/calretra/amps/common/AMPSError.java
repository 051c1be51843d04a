// Stand-in for the AMPS ad SDK (not served): the error a failed request reports.
package xyz.calretra.amps.common;

public class AMPSError {
    /** Error code of a load that found no ad. */
    public static final String ERROR_NO_AD = "-1";
    private final String code;
    private final String message;

    public AMPSError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
