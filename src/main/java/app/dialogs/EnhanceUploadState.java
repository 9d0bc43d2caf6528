/*
 * Shared state for the upload dialog. EnhanceUploadDialogPage reads progress, step and
 * messageIndex from it. rotateMessage advances messageIndex on a 1.5 second timer while the state
 * is active and not in step 1, calling dispatchEvent after each change.
 */
package app.dialogs;

import app.page.flare.RunnableDispatcher;
import util.MainThread;
import app.ui.PageEventToggle;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;

public final class EnhanceUploadState extends PageEventToggle {

    public final BaseImageEnhancePageContext pageContext3;
    public int progress;
    public int step;
    /**
     * Both arrays hold the same five string resource ids in the same order.
     */
    public final int[] messageIdsSmall;
    public final int[] messageIdsLarge;
    public int messageIndex;
    /**
     * Starts at 0, so the first eligible rotateMessage call switches at once.
     */
    public long lastSwitchTime;

    public EnhanceUploadState(BaseImageEnhancePageContext pageContext) {
        super(pageContext);

        this.progress = 0;
        this.step = 1;
        this.messageIdsSmall = new int[]{
                2131890556,
                2131890557,
                2131890558,
                2131890559,
                2131890560,
        };
        this.messageIdsLarge = new int[]{
                2131890556,
                2131890557,
                2131890558,
                2131890559,
                2131890560,
        };
        this.pageContext3 = pageContext;
    }

    @Override
    public final void activate() {
        super.activate();
    }

    /**
     * Returns without posting anything when inactive or in step 1.
     */
    public final void rotateMessage() {
        if (!this.active || this.step == 1) {
            return;
        }
        long elapsed = System.currentTimeMillis() - this.lastSwitchTime;
        // For example, a last switch 1000 ms ago gives remaining 500, so a runnable is posted for
        // 500 ms later and nothing changes now.
        long remaining = 1500L - elapsed;
        if (remaining <= 0L) {
            BaseImageEnhancePageContext pageContext = this.pageContext3;
            int[] messageIds;
            TaskMedia media = pageContext.getCurrentTask().editMedia;
            if (media.width < 3000 && media.height < 3000) {
                messageIds = this.messageIdsSmall;
            } else {
                messageIds = this.messageIdsLarge;
            }
            if (messageIds != null && messageIds.length != 0) {
                // Wraps around: index 4 of five becomes 0.
                this.messageIndex = (this.messageIndex + 1) % messageIds.length;
                this.lastSwitchTime = System.currentTimeMillis();
                dispatchEvent();
            }
            // The next runnable is posted 1500 ms out even when the array was empty.
            MainThread.handler.postDelayed(new TuneHdActionRunnable(this, 7), 1500L);
        } else {
            MainThread.handler.postDelayed(new RunnableDispatcher(this, 7), remaining);
        }
    }
}
