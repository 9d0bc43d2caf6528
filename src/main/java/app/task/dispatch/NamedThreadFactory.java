/*
 * Names each new thread by the type fixed at construction, so each executor built with it gets its
 * own worker name. Types 0, 1 and 2 have their own names, and any other value gets the
 * FrameTextureResManager name. TuneParamsManager builds its single worker with type 0.
 */
package app.task.dispatch;

import app.config.FragmentUtils;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final int type;

    public NamedThreadFactory(int type) {
        this.type = type;
    }

    @Override
    public Thread newThread(Runnable r) {
        return switch (type) {
            case 0 -> FragmentUtils.newNamedThread(r, "TuneParamsManager");
            case 1 -> FragmentUtils.newNamedThread(r, "ResultPageSaveWorker");
            case 2 -> {
                // reading the field makes sure ElvoLiaPageContext is initialized
                Event event = ElvoLiaPageContext.updateBitmapEvent;
                yield FragmentUtils.newNamedThread(r, "ElvoLiaPageContextSaveWorker");
            }
            default -> FragmentUtils.newNamedThread(r, "FrameTextureResManager");
        };
    }
}
