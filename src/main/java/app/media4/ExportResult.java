package app.media4;

/**
 * How one video export ended: code 1000 is success; 1001 a user cancel, 1003 an encoder failure,
 * 1004 an audio input failure and 1006 anything else. message and detail tell why.
 */
public final class ExportResult {
    public final int code;
    public final String message;
    public final Throwable detail;

    public ExportResult(int code, String message, Throwable detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "ExportResult{code=" + code + ", message=" + message + ", detail=" + detail + "}";
    }
}
