/*
 * Handles touches that drag a lens flare on the edit canvas. On touch-down it checks whether the
 * current flare id is in the MN flare set; only those flares are moved, and for them an undo
 * recorder is opened. Each one-pointer move maps the flare's stored normalized position to screen
 * space and adds the offset. It then maps the result back to normalized image coordinates, clamps
 * it to 0..1, and writes it if it changed. Gesture end, or a second pointer, commits the recorder
 * and caches the flare model. Clearing the flag then blocks further moves until the next
 * touch-down.
 */
package app.page.flare;

import android.graphics.RectF;

import app.crop.CanvasGeometry;
import app.edit.ops.TuneFlareOp;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.TuneFilterGestureHandler;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.BaseMNDalnoZaModel;
import app.page.panel.EditMenuHub;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import app.task.dispatch.TuneFlareModelCache;

import app.media5.MediaInfo;
import util.MathUtil;

public final class DalnoZaGestureHandler extends TuneFilterGestureHandler {
    /**
     * A single rect reused on every move; getDisplayRect fills it in place.
     */
    public final RectF flareBounds = new RectF();
    /**
     * Non-null only between touch-down on an MN flare and the commit that ends the drag.
     */
    public TuneFlareOp.TuneFlareRecorder programmaticFlareRecorder;
    /**
     * Set at each touch-down and cleared when the drag is committed; onOnePointerOp and
     * onTwoPointerOp do nothing while it is false.
     */
    public boolean isMNDalnoZa;

    public DalnoZaGestureHandler(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public final void onTouchDown() {
        BaseEditPageContext context = this.pageContext;
        RenderModel renderModel = context.renderModel;
        String flareId = renderModel.getTuneFlareModel().getFlareId();
        // Checked on every touch-down, since the selected flare can change between gestures.
        this.isMNDalnoZa = LensListItemInfo.MN_LENS_FLARE_ID_SET.contains(flareId);

        if (this.isMNDalnoZa) {
            this.gestureActive = true;
            PrjFileModel prjFileModel = context.prjFileModel;
            TuneFlareOp.TuneFlareRecorder recorder = new TuneFlareOp.TuneFlareRecorder(2131888679, prjFileModel);
            // The state before the drag is recorded, so an undo returns the flare to where it was.
            recorder.captureUndo();
            this.programmaticFlareRecorder = recorder;
        }
        // Sent on every touch-down, whether or not the flare can be moved.
        GestureViewService.sendDefaultEvent();
    }

    @Override
    public final void onGestureEnd(float x, float y, boolean notMove) {
        if (!this.isMNDalnoZa) {
            // A flare drag stopped by a second pointer still has to end its gesture here.
            if (this.gestureActive) {
                this.gestureActive = false;
                GestureViewService.sendDefaultEvent();
            }
            return;
        }

        this.gestureActive = false;
        TuneFlareOp.TuneFlareRecorder recorder = this.programmaticFlareRecorder;
        // Null here if a second pointer already committed the drag; that drag's undo step is not
        // committed twice.
        if (recorder != null) {
            recorder.captureRedo();
            recorder.commit();
            this.programmaticFlareRecorder = null;
        }

        this.isMNDalnoZa = false;
        RenderModel renderModel = this.pageContext.renderModel;
        TuneFlareModelCache.SingletonHolder.instance.cacheTuneFlare(renderModel);

        // A tap without movement also calls focusAtOffset with the touch point.
        if (notMove) {
            focusAtOffset(x, y);
        }
        GestureViewService.sendDefaultEvent();
    }

    @Override
    public final void onOnePointerOp(float x, float y, float dx, float dy) {
        if (!this.isMNDalnoZa) {
            return;
        }

        this.gestureActive = true;

        BaseEditPageContext context = this.pageContext;
        PrjFileModel fileModel = context.prjFileModel;
        final RenderModel renderModel = fileModel.getRenderModel();
        // The model is looked up by the current flare id; when none is found, the move changes
        // nothing.
        BaseMNDalnoZaModel currentModel = renderModel.getTuneFlareModel().getDalnoZaModelByLensId(renderModel.getTuneFlareModel().getFlareId());

        if (currentModel == null) {
            return;
        }

        float xPercent = currentModel.getFlareX();
        float yPercent = currentModel.getFlareY();

        float[] screenPosition = context.canvasArea.mapPointToScreen(xPercent, yPercent);

        // x and y are added to the flare's screen position. Example: a flare at (300, 500) with x
        // 10 and y -20 is moved to (310, 480) before being mapped back.
        float newScreenX = screenPosition[0] + x;
        float newScreenY = screenPosition[1] + y;

        RectF displayRect = this.flareBounds;
        CanvasGeometry imageLocation = context.canvasArea;
        imageLocation.getDisplayRect(displayRect);

        MediaInfo origMediaInfo = fileModel.getOrigFileMmd();
        // Converts back using the original media size, the render model, its position transform
        // and the current display rect.
        float[] newPosOnImage = CanvasGeometry.toNormalizedPoint(newScreenX, newScreenY, origMediaInfo.getWidth(), origMediaInfo.getHeight(), renderModel,
                renderModel.getPositionTransformModel(), displayRect);

        // Clamping keeps the flare on the image. Example: 1.07 becomes 1 and -0.02 becomes 0.
        newPosOnImage[0] = MathUtil.clamp(newPosOnImage[0], 0, 1);
        newPosOnImage[1] = MathUtil.clamp(newPosOnImage[1], 0, 1);

        // The model is written and a redraw is requested only when a coordinate moved by more than
        // the epsilon.
        if (!MathUtil.FloatCompare.isEqualBelowEpsilon(xPercent, newPosOnImage[0])
                || !MathUtil.FloatCompare.isEqualBelowEpsilon(yPercent, newPosOnImage[1])) {
            currentModel.setFlareX(newPosOnImage[0]);
            currentModel.setFlareY(newPosOnImage[1]);

            GestureViewService.sendDefaultEvent();
        }
    }

    /**
     * Left empty, so two-pointer scaling does nothing while this handler is in use.
     */
    @Override
    public final void scaleImageOnTwoPointer(float startCenterX, float startCenterY, float scaleX) {
    }

    @Override
    public final void onTwoPointerOp(float startCenterX, float startCenterY, float scaleX) {
        if (!this.isMNDalnoZa) {
            return;
        }

        // A second pointer ends the drag early and commits it in the same way as gesture end.
        // Because the flag is cleared afterwards, onGestureEnd then takes its non-MN branch.
        if (programmaticFlareRecorder != null) {
            programmaticFlareRecorder.captureRedo();
            programmaticFlareRecorder.commit();
            programmaticFlareRecorder = null;
        }

        isMNDalnoZa = false;

        RenderModel renderModel = this.pageContext.renderModel;
        TuneFlareModelCache.SingletonHolder.instance.cacheTuneFlare(renderModel);
    }

    @Override
    public final boolean isPreviewEnabled() {
        BaseEditPageContext context = this.pageContext;
        EditMenuHub menuHub = context.serviceManager;
        // Preview is on while either the DalnoZa panel or the flare menu page is visible.
        return menuHub.dalnoZaPanel.visible || menuHub.flareMenuPage.visible;
    }
}
