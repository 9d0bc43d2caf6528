package frame;

import app.config.FragmentUtils;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the Export Frame thread of a video export; kind is the caller's tag for it.
 */
public final class FrameThreadFactory implements ThreadFactory {
    public final int kind;

    public FrameThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return FragmentUtils.newNamedThread(runnable, "Export Frame");
    }
}
