package app.media4;

/**
 * Swallows every uncaught exception: nothing is logged, rethrown or passed on.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // Only reads the singleton, which forces its initialization.
        KeyFrameExtractor extractor = KeyFrameExtractor.instance;
    }
}
