/*
 * Handles progress of a depth load for the depth-mode controller. Non-terminal updates are
 * ignored. A ready result builds a depth path from the page format, project id and current image
 * path, stores it on the project model and submits it to the original image node, then the
 * controller switches mode. Any other terminal result stops the loading state and shows a long
 * toast.
 */
package app.aperture;

import app.blur.settings.EditPromotionContext;

import app.depth.ReLensAppProcessContext;
import app.depth.SubmitDataNode;

import com.weltetec.depthEditor.app.App;

import app.toast.ToastUtils;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import geometry.PointMath;

import pool.Supplier2;

import task.loader.LoadProgress;

import pool.Consumer;

public final class DepthTaskConsumer implements Consumer {
    public final DepthModeController owner;
    public final SubmitDataNode pageContext;
    public final ReLensAppProcessContext imageModel;
    public final boolean useDepth;
    public final EditPromotionContext callback;

    public DepthTaskConsumer(DepthModeController depthModeController, SubmitDataNode submitDataNode, ReLensAppProcessContext reLensAppProcessContext, boolean z, EditPromotionContext editPromotionContext) {
        this.owner = depthModeController;
        this.pageContext = submitDataNode;
        this.imageModel = reLensAppProcessContext;
        this.useDepth = z;
        this.callback = editPromotionContext;
    }

    @Override
    public final void accept(Object obj) {
        LoadProgress task = (LoadProgress) obj;
        DepthModeController controller = this.owner;
        controller.getClass();
        // Only terminal progress matters; intermediate updates return without touching any state.
        if (!task.isTerminal()) {
            return;
        }
        if (task.isReady()) {
            // The supplier is called again for each read and for the write below, so each call
            // acts on whatever model it returns at that moment.
            Supplier2<PrjFileModel> editModelSupplier = controller.modelProvider;
            String prjId = editModelSupplier.get().id;
            String srcImagePath = editModelSupplier.get().getCurUsedImagePath();
            String depthPath = PointMath.buildDepthPath(this.pageContext.format, prjId, srcImagePath);
            // The path is set on the project model before it is submitted, so the model already
            // holds it when the mode switch below runs.
            editModelSupplier.get().depthBitmapPath = depthPath;
            ReLensAppProcessContext reLensAppProcessContext = this.imageModel;
            reLensAppProcessContext.origImageNode.submitSubjectPath(depthPath);
            // Both branches pass 0 as their first argument; useDepth decides whether the
            // subject-save switch or the depth-mode switch runs.
            if (this.useDepth) {
                controller.switchSubjectSave(0, true);
            } else {
                controller.switchDepthMode(0, false);
            }
            return;
        }
        // A terminal result that is not ready is treated as a failure: the callback's loading
        // state is stopped, then a long toast shows a string from the app context.
        this.callback.depthModeLoadingState.stop();
        ToastUtils.showLong(App.context.getString(2131887733));
    }
}
