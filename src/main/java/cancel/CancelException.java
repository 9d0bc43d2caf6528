package cancel;

/**
 * Thrown to stop work that was cancelled.
 */
public class CancelException extends RuntimeException {
    public CancelException() {
    }
}
