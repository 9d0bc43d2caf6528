/*
 * Carries an int outcome code and, for failures, an exception. The nested factory maps named
 * outcomes onto codes 1, 2 and 3, and the top-level createResultOk delegates to it.
 */
package app.render.graph;

public final class PipelineResult {
    /**
     * Set once at construction. The factory uses 1 for ok or cancelled, 2 for pending or error
     * with the exception process, and 3 for failure, but the public constructor accepts any int.
     */
    public final int code;
    /**
     * Set only by createFailure, which createResultFailAndTerminate reuses. Other codes leave it
     * null, and it stays assignable after construction.
     */
    public Exception exception;

    public static final class PipelineResultFactory {
        public static PipelineResult createFailure(Exception exc) {
            PipelineResult result = new PipelineResult(3);
            result.exception = exc;
            return result;
        }

        public static PipelineResult createPending() {
            return new PipelineResult(2);
        }

        public static PipelineResult createCancelled() {
            return new PipelineResult(1);
        }

        /** Code 1, the code whose output BaseProcessContext keeps; the same as createCancelled. */
        public static PipelineResult createResultOk() {
            return createCancelled();
        }

        /** Code 2, on which BaseProcessContext runs the node's exception process. */
        public static PipelineResult createResultErrorAndTryExceptionProcess() {
            return createPending();
        }

        public static PipelineResult createResultFailAndTerminate(Exception exc) {
            return createFailure(exc);
        }
    }

    /**
     * Shortcut giving a new result with code 1, the same as
     * PipelineResultFactory.createCancelled().
     */
    public static PipelineResult createResultOk() {
        return PipelineResultFactory.createResultOk();
    }

    public PipelineResult(int code) {
        this.code = code;
    }
}
