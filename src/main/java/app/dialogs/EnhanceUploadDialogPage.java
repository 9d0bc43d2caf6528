/*
 * Upload-progress dialog page driven by an EnhanceUploadState owner. onUpdate reads the owner's
 * step, progress and messageIndex. From these it shows either the uploading controls (step 1) or
 * the processing controls (step 2), plus the percentage and a processing message picked by image
 * size. onViewClick handles the two buttons. Cancel stops the current task through
 * BelleDorManager2 and exits to the page named by the context's source. View-later closes the
 * dialog and goes to a BelleDorPageContext page, reusing one already on the stack.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.base.PageNavigator;
import app.blur.settings.ClickRouter;
import app.context.ViewUtil;
import app.enhance.remote.BelleDorManager;
import app.enhance.remote.BelleDorManager2;
import app.ui.PageEventToggle;
import app.viewholder.PageViewHolder;
import tracking.EventLogger;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ActionClickListener;
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext;
import com.weltetec.depthEditor.databinding.PageEnhanceLoadingUploadDialogBinding;

public final class EnhanceUploadDialogPage extends PageViewHolder {

    @Override
    public final ViewBinding createView(LayoutInflater inflater, ViewGroup container) {
        return PageEnhanceLoadingUploadDialogBinding.inflate(inflater, container, true);
    }

    /**
     * Starts the loading animation each time the page is shown.
     */
    @Override
    public final void onShow() {
        ((PageEnhanceLoadingUploadDialogBinding) this.menuItemCache).lottieAnimView.playAnimation();
    }

    /**
     * Wires the cancel and view-later buttons to listener objects built from this page.
     */
    @Override
    public final void onHide() {
        ((PageEnhanceLoadingUploadDialogBinding) this.menuItemCache).btnCancelUpload.setOnClickListener(new ActionClickListener(this, 6));
        ((PageEnhanceLoadingUploadDialogBinding) this.menuItemCache).btnViewLater.setOnClickListener(new ClickRouter(this, 7));
    }

    @Override
    public final void onUpdate() {
        // The owner must be an EnhanceUploadState; any other owner type makes this cast throw.
        EnhanceUploadState uploadState = (EnhanceUploadState) this.owner;
        int step = uploadState.step;
        // Step 1 means uploading and step 2 waiting; for any other step both control groups get
        // the false branch of setVisibleOrInvisible.
        boolean isUploading = step == 1;
        boolean isWaiting = step == 2;

        PageEnhanceLoadingUploadDialogBinding binding = (PageEnhanceLoadingUploadDialogBinding) this.menuItemCache;
        ViewUtil.setVisibleOrInvisible(isUploading, binding.btnCancelUpload, binding.tvUploadingText);

        binding = (PageEnhanceLoadingUploadDialogBinding) this.menuItemCache;
        ViewUtil.setVisibleOrInvisible(isWaiting, binding.btnViewLater, binding.tvProcessingText);
        ((PageEnhanceLoadingUploadDialogBinding) this.menuItemCache).tvProgress.setText(uploadState.progress + "%");

        // Only the waiting step shows a message, and the array is chosen exactly as in
        // EnhanceUploadState.rotateMessage, so messageIndex stays within the array that method
        // cycles through.
        if (isWaiting) {
            uploadState = (EnhanceUploadState) this.owner;
            BaseImageEnhancePageContext pageContext = uploadState.pageContext3;
            int[] ids;
            TaskMedia taskMedia = pageContext.getCurrentTask().editMedia;
            // An image counts as small only when both sides are under 3000; for example 2999x4000
            // uses messageIdsLarge.
            if (taskMedia.width < 3000 && taskMedia.height < 3000) {
                ids = uploadState.messageIdsSmall;
            } else {
                ids = uploadState.messageIdsLarge;
            }
            // rotateMessage keeps messageIndex below the array length with a modulo; both arrays
            // have five entries.
            int messageId = ids[uploadState.messageIndex];
            ((PageEnhanceLoadingUploadDialogBinding) this.menuItemCache).tvProcessingText.setText(messageId);
        }
    }

    /**
     * Click handler for the two buttons; it does nothing when no owner is attached.
     */
    public final void onViewClick(View view) {
        PageEventToggle pageToggle = (PageEventToggle)this.owner;
        if (pageToggle == null) {
            return;
        }
        PageEventToggle pageToggle2 = pageToggle;
        if (view == ((PageEnhanceLoadingUploadDialogBinding) this.menuItemCache).btnCancelUpload) {
            EnhanceUploadState uploadState = (EnhanceUploadState) pageToggle2;
            BaseImageEnhancePageContext pageContext = uploadState.pageContext3;
            BelleDor task = pageContext.getCurrentTask();
            // A completed current task is swapped for the task found by its bindTaskId; if that
            // lookup yields null, cancelling and logging are skipped.
            if (task.isComplete()) {
                task = BelleDorManager.Holder.INSTANCE.findTask(task.bindTaskId);
            }
            if (task != null) {
                BelleDorManager2.InstanceHolder.instance.cancelTask(task);
                // Cancel events are logged only for tasks still uploading, split by whether
                // preprocessing has finished.
                if (task.isUploading()) {
                    if (task.hasPreprocessFinish()) {
                        EventLogger.logEvent("超清修复_取消上传");
                    } else {
                        EventLogger.logEvent("超清修复_取消预处理");
                    }
                }
            }
            // source picks the exit: 0 album, 1 editor, 2 camera; any other value exits nowhere
            // but the state is still deactivated.
            int pageSource = pageContext.source;
            if (pageSource == 0) {
                pageContext.exitToAlbum();
            } else if (pageSource == 1) {
                pageContext.exitToEditor();
            } else if (pageSource == 2) {
                pageContext.exitToCamera();
            }
            uploadState.deactivate();
        } else if (view == ((PageEnhanceLoadingUploadDialogBinding) this.menuItemCache).btnViewLater) {
            EnhanceUploadState uploadState = (EnhanceUploadState) pageToggle2;
            EventLogger.logEvent("超清修复_稍后查看次数");
            uploadState.deactivate();
            boolean debug = PageNavigator.isDebug;
            PageNavigator navigator = PageNavigator.Holder.instance;
            // Pops back to an existing BelleDorPageContext instead of stacking a second one.
            if (navigator.hasPage(BelleDorPageContext.class)) {
                navigator.popUntil(BelleDorPageContext.class);
            } else {
                navigator.openPage(new BelleDorPageContext(uploadState.pageContext3.pageManager, 0), true);
            }
        }
    }
}
