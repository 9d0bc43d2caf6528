/*
 * Unchecked exception with a message and an optional cause, so callers can throw it without
 * declaring it.
 */
package app.dalnoza;

public class DalnoZaException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DalnoZaException(String detailMessage) {
        super(detailMessage);
    }

    public DalnoZaException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
