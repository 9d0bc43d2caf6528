/*
 * Applies a finished depth analysis to a project that is open on the edit page.
 * RenderModelSetupTask registers it on the edit-page preview node. On a ready result where no
 * depth is stored yet for the current image, it plays a morph animation and refocuses the canvas.
 * It then points the project at the new depth image path. When the current image is not the
 * initial file, that change is recorded as an undoable DepthOp and the server-side depth and
 * subject state is reset. Every terminal state that gets past the early return ends loading, and
 * onComplete runs only after a ready result.
 */
package app.depth.analysis;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import app.beauty.preset.MorphAnimator;
import app.depth.ReLensAppProcessContext;
import app.depth.SubmitDataNode;
import app.edit.ops.DepthOp;
import com.weltetec.depthEditor.app.App;
import app.page.panel.EditMenuHub;
import app.toast.ToastUtils;
import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import geometry.PointMath;
import pool.Consumer;
import task.loader.LoadProgress;

/// 深度结果就绪后更新项目的深度数据
public final class DepthAnalysisResultHandler implements Consumer {

    public final Runnable onComplete;
    public final PrjFileModel projectFile;
    public final ReLensAppProcessContext editorPage;
    public final SubmitDataNode depthConfig;
    public final int editPageType;
    public final DepthAnalysisController page;

    public DepthAnalysisResultHandler(int editPageType,
                                      DepthAnalysisController page,
                                      PrjFileModel model,
                                      ReLensAppProcessContext editorPage,
                                      SubmitDataNode depthConfig,
                                      Runnable onComplete) {
        this.page = page;
        this.projectFile = model;
        this.editorPage = editorPage;
        this.onComplete = onComplete;
        this.editPageType = editPageType;
        this.depthConfig = depthConfig;
    }

    /**
     * Acts only on a terminal state while the page is live. A ready result updates the depth
     * paths. Any other terminal state shows the failure toast, and the error is logged only when
     * not cancelled.
     */
    @Override
    public void accept(Object o) {
        DepthAnalysisController p = this.page;
        BasePageContext pageContext = p.pageContext;
        LoadProgress lp = (LoadProgress) o;
        if(pageContext.finished || !lp.isTerminal()) {
            return;
        }

        if(lp.isReady()) {
            PrjFileModel model = this.projectFile;
            // This is checked before depthBitmapPath changes below, so it shows whether depth
            // already existed for this project's current image.
            boolean depthAvailable = PointMath.isDepthReady(model.id, model.getCurUsedImagePath());
            ReLensAppProcessContext editorPage = this.editorPage;
            Runnable onComplete = this.onComplete;
            if(!depthAvailable){
                // Focus defaults to the image centre (0.5, 0.5) when the original image node has
                // no focus point.
                float focusX = 0.5f;
                float focusY = 0.5f;
                PointF focusPoint = editorPage.origImageNode.focusPoint;
                if(focusPoint != null){
                    focusX = focusPoint.x;
                    focusY = focusPoint.y;
                }
                BaseEditPageContext pc = (BaseEditPageContext) pageContext;
                MorphAnimator.playMorphAnimation(pc);
                // The callback passed here refreshes the controller's render picker for this model
                // after the canvas focuses on the point.
                pc.canvasArea.findActiveGesture().focusOnPoint(focusX, focusY, ()->{
                    p.updateRenderPicker(model);
                }, true);
                // With no completion runnable, the edit page type picks what opens first. Type 9
                // applies a preset by the id text taken from the jump-to-main confirm controller
                // and marks presets loaded. Any other type switches the tone curve module to that
                // mode.
                if(onComplete == null){
                    final int editPageType = this.editPageType;
                    EditMenuHub menuHub = pc.serviceManager;
                    if (editPageType == 9) {
                        PresetPanelController presetPanel = menuHub.presetPanelController;
                        presetPanel.applyPresetById(pc.getEditPageController().jumpToMainConfirmController.getRemainingText());
                        presetPanel.presetLoaded = true;
                    } else {
                        menuHub.toneCurveModule.switchMode(editPageType);
                    }
                }
            }
            String projName = model.id;
            String depthImagePath = PointMath.buildDepthPath(depthConfig.format,
                    projName, model.getCurUsedImagePath());

            // TextUtils.equals also treats two nulls as equal. While the current image is still
            // the initial file, only the depth path is replaced, with no undo record and no server
            // reset.
            if (TextUtils.equals(model.getCurUsedImagePath(), model.initFile.path)) {
                model.depthBitmapPath = depthImagePath;
            } else {
                final DepthOp.DepthRecorder opRecord =
                        new DepthOp.DepthRecorder(model);
                // captureUndo runs before any field changes and captureRedo runs after all of
                // them, so the committed op is bracketed by the states before and after the depth
                // path, flag and depth model updates.
                opRecord.captureUndo();
                DepthOp record = opRecord.op;
                // Both callbacks capture this call's editorPage and model, so the controller
                // reacts to undo and redo of this specific op.
                record.undoCallback = () -> p.onDepthUndo(editorPage, model);
                record.redoCallback = () -> p.onDepthRedo(editorPage, model);
                model.depthBitmapPath = depthImagePath;
                model.needUpdateDepthAfterImageChange = false;
                // 需要更新深度服务端taskId 与 图片
                model.renderModel.getDepthModel().setDepthServerTaskId(-1);
                model.renderModel.getDepthModel().setSubjectSaveServerTaskId(-1);
                model.renderModel.getDepthModel().setSubjectSave(false);
                model.renderModel.getDepthModel().setDepthServerMapImage(model.getCurUsedImagePath());
                model.renderModel.getDepthModel().setSubjectServerMapImage(model.getCurUsedImagePath());
                model.renderModel.getDepthModel().setLocalSubjectPath("");
                model.renderModel.getDepthModel().setServerSubjectPath("");
                opRecord.captureRedo();
                opRecord.commit();
                // The original image node receives the new depth path through submitSubjectPath,
                // and a SCALE preset event follows.
                editorPage.origImageNode.submitSubjectPath(model.depthBitmapPath);
                p.postEvent(Event.EventPresets.SCALE);
            }

            // Loading ends before onComplete runs.
            p.finishLoading();

            if(onComplete != null) {
                onComplete.run();
            }
        } else {
            if(!lp.isCancelled()) {
                Log.e("DepthAnalysisDialogServ", "analysisDepthOfFileAndGotoEditPageIfSuccess: ",
                        lp.error);
            }

            ToastUtils.showLong(App.context.getString(R.string.open_proj_failed));
            // Runs for every non-ready terminal state that gets past the early return.
            p.finishLoading();
        }
    }
}
