/*
 * Handles the LoadProgress of a project read. When the page has finished, it only runs onFinish;
 * when progress is ready, it either opens the edit page directly or first applies perspective at
 * the focus point through ApertureFocusListener; any other progress runs onFinish and ends loading
 * on the controller.
 */
package app.depth.analysis;

import android.graphics.PointF;
import android.util.Log;

import app.base.PageNavigator;
import app.depth.ReLensAppProcessContext;
import task.loader.LoadProgress;

import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPagePassData;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public final class PrjReadCallback implements pool.Consumer {
    public final PageNavigator pageHost;
    public final EditPagePassData pageListener;
    public final DepthAnalysisController controller;
    public final PrjFileModel projectModel;
    public final ReLensAppProcessContext editorModel;
    public final Runnable onFinish;
    /**
     * True opens the edit page as soon as the project is ready; false first focuses the
     * perspective node on the stored focus point.
     */
    public final boolean directEdit;

    public PrjReadCallback(PageNavigator pageHost, EditPagePassData pageListener, DepthAnalysisController controller, PrjFileModel projectModel, ReLensAppProcessContext editorModel, Runnable onFinish, boolean directEdit) {
        this.controller = controller;
        this.onFinish = onFinish;
        this.directEdit = directEdit;
        this.editorModel = editorModel;
        this.projectModel = projectModel;
        this.pageHost = pageHost;
        this.pageListener = pageListener;
    }

    @Override
    public final void accept(Object object) {
        LoadProgress progress = (LoadProgress) object;
        DepthAnalysisController controller;

        controller = this.controller;
        // When the page is already finished, only onFinish runs and the controller's loading flag
        // is left as it is.
        if (controller.pageContext.finished) {
            if (this.onFinish != null) {
                this.onFinish.run();
            }
        } else if (progress.isReady()) {
            if (this.directEdit) {
                EditPageContext layer = new EditPageContext(this.pageHost, this.projectModel, false, 0.0F, 0.0F);
                layer.pendingTask = this.pageListener;
                layer.showThisPage();
                // onFinish runs after the page is shown and before loading ends.
                if (this.onFinish != null) {
                    this.onFinish.run();
                }
                controller.finishLoading();
            } else {
                ReLensAppProcessContext editorModel = this.editorModel;
                // Coordinates of 0.5 for a missing point are passed on unchanged to both the
                // perspective node and the listener.
                PointF pointF = editorModel.origImageNode.focusPoint;
                float up;
                float down;
                if (pointF != null) {
                    up = pointF.x;
                    down = pointF.y;
                } else {
                    // Focus on the image centre when no focus point is set
                    down = 0.5F;
                    up = 0.5F;
                }
                // Loading is not ended here; the focus listener receives the controller along with
                // the same coordinates.
                editorModel.perspectiveNode.applyPerspective(up, down, new ApertureFocusListener(up, down, this.pageHost, this.pageListener, controller, this.projectModel));
            }

        } else {
            // The error is logged only for cancelled progress, but every progress that is not
            // ready ends loading.
            if (progress.isCancelled()) {
                Log.e("DepthAnalysisDialogServ", "showForWaitingReadPrjFileModelAndGotoEditPage: ", progress.error);
            }
            if (this.onFinish != null) {
                this.onFinish.run();
            }
            controller.finishLoading();
        }
    }
}
