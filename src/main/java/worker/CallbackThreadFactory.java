package worker;

import app.config.FragmentUtils;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the Export Callback thread of a video export; kind is the caller's tag for it.
 */
public final class CallbackThreadFactory implements ThreadFactory {
    public final int kind;

    public CallbackThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return FragmentUtils.newNamedThread(runnable, "Export Callback");
    }
}
