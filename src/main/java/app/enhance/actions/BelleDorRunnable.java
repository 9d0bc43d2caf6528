/*
 * Chooses the image the enhance page works on and then decides where the page goes next. Type 0
 * takes the image from the page's task, or from the original path when there is no task. It closes
 * the page if that path is not usable. Otherwise it loads the image as the page's source media and
 * posts the next step on the main thread. Any other type logs a save event and shows a saved-tip
 * dialog.
 */
package app.enhance.actions;

import app.commonui.SavedTipDialog;

import tracking.EventLogger;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import util.MainThread;

import app.media5.MediaType2;
import app.media.ImageCache;

import util2.FileUtils2;

public final class BelleDorRunnable implements Runnable {
    public final int type;
    public final BaseImageEnhancePageContext context;

    public BelleDorRunnable(BaseImageEnhancePageContext context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // The page's task: the current one, else the one it was opened with (loadTask adopts
                // that one later).
                BelleDor belleDor = context.getCurrentTask() != null ? context.getCurrentTask() : context.getPendingTask();
                if (belleDor == null) {
                    context.imagePath = context.originalImagePath;
                } else {
                    context.imagePath = belleDor.editMedia.file;
                }
                // The usability check runs before any media is loaded, so an unusable path never
                // reaches ImageCache and the page just finishes.
                if (!FileUtils2.isPathUsable(context.imagePath)) {
                    context.finishPage();
                    return;
                } else {
                    // The media is set before either follow-up runnable is posted, so both
                    // branches find the source media already in place on the page.
                    context.setSourceMedia(ImageCache.Holder.INSTANCE.getMediaInfo(MediaType2.STATIC_IMAGE, new FileLocation(context.imagePath, 0), Long.MAX_VALUE));
                    // A missing or unfinished task posts SelneTroTaskRunnable type 14; only a
                    // complete task goes on to start enhancement.
                    if (belleDor == null || !belleDor.isComplete()) {
                        MainThread.post(new SelneTroTaskRunnable(context, 14));
                        return;
                    } else {
                        MainThread.post(new EnhanceModeRunnable(context, 0));
                        return;
                    }
                }
            default:
                context.getClass();
                // The event name is a fixed string, so every save is counted under the same event.
                EventLogger.logEvent("超清修复_修复成功对比页_保存成功次数");
                SavedTipDialog dialog = new SavedTipDialog(context.getActivity());
                // The dismiss action is set before show, so closing the dialog runs
                // EnhanceModeRunnable's default branch, which finishes the page.
                dialog.dismissAction = new EnhanceModeRunnable(context, 1);
                dialog.show();
                return;
        }
    }
}
