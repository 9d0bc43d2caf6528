package errors;

import java.util.concurrent.CancellationException;

/** Thrown when a task stops because its cancellation was asked for. */
public final class CancelledException extends CancellationException {

    public CancelledException() {
        super("cancelled");
    }
}
