package app.render3;

import app.media4.GLVideoExporter;
import app.preview.PreviewController;
import app.config.FragmentUtils;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory whose type picks the thread name: 0 "audioEncode", 1 "FilterCollectionManager", 2
 * "Export VEnc", any other value "Pre Event". Threads are always created through FragmentUtils.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final int type;

    public NamedThreadFactory(int type) {
        this.type = type;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0:
                return FragmentUtils.newNamedThread(runnable, "audioEncode");
            case 1:
                return FragmentUtils.newNamedThread(runnable, "FilterCollectionManager");
            case 2:
                boolean debug = GLVideoExporter.FENCE_SYNC_SUPPORTED;
                return FragmentUtils.newNamedThread(runnable, "Export VEnc");
            default:
                int state = PreviewController.ZERO;
                return FragmentUtils.newNamedThread(runnable, "Pre Event");
        }
    }
}
