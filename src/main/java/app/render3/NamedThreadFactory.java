package app.render3;

import app.media4.GLVideoExporter;
import app.preview.PreviewController;
import app.threads.ThreadCreator;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory whose type picks the thread name: 0 "audioEncode", 1 "FilterCollectionManager", 2
 * "Export VEnc", any other value "Pre Event". Threads are always created through ThreadCreator.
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
                return ThreadCreator.newNamedThread(runnable, "audioEncode");
            case 1:
                return ThreadCreator.newNamedThread(runnable, "FilterCollectionManager");
            case 2:
                boolean debug = GLVideoExporter.DEBUG;
                return ThreadCreator.newNamedThread(runnable, "Export VEnc");
            default:
                int state = PreviewController.STATE;
                return ThreadCreator.newNamedThread(runnable, "Pre Event");
        }
    }
}
