/*
 * Serves two roles from one stored target and payload. applyUniforms binds an input texture to
 * unit 0 and either a mask texture or texture id 0 to unit 1, setting useMask to match.
 * onValueChanged sets the aperture focus depth inside an undo recording kept on the gesture
 * service, pushes a history op only when the aperture model actually changed, and then runs the
 * optional callback. invoke does nothing.
 */
package util;

import android.util.Log;
import animation.DepthPerspectiveRenderNode;
import app.edit.opHistory.OpManager2;
import app.edit.ops.ApertureOp;
import app.gl5.ShaderProgram;
import app.gl6.GlTexture;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import java.util.Locale;
import util.MathUtil;
import pool.Supplier2;
import app.gl.filter2.QuadPass;
import util.timed.PlayerEvents;

public final class RatioFocusCallback implements PlayerEvents.PlayerListener, QuadPass.UniformCallback, DepthPerspectiveRenderNode.PerspectiveCallback {

    public final int kind;
    public final Object target;
    public final Object payload;

    public RatioFocusCallback(int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Both target and payload must be GlTexture here. The payload may be null, which means there
     * is no mask.
     */
    @Override
    public final void applyUniforms(final ShaderProgram program) {
        final GlTexture inputTexture = ((GlTexture) this.target);
        final GlTexture maskTexture = ((GlTexture) this.payload);
        final String inputTextureName = "inputImageTexture";
        final int inputTextureUnit = 0;
        program.bindTextureFromInput(inputTextureName, inputTextureUnit, inputTexture);
        // When a mask is present it is bound at unit 1 with its own texture params, and useMask is
        // set to 1.
        if (maskTexture != null) {
            final String maskTextureName = "maskTexture";
            final int maskTextureUnit = 1;
            final GlTexture.TextureParams params = maskTexture.getParams();
            program.bindTextureWithParams(maskTextureName, maskTextureUnit, maskTexture.textureId, params);
            final int uniformName = 1;
            program.setUniform1i(uniformName, "useMask");
        } else {
            // Without a mask, unit 1 still gets texture id 0 and useMask is set to 0, so both mask
            // uniforms receive defined values.
            final int unit = 1;
            final int id = 0;
            final String name = "maskTexture";
            program.bindTexture(unit, id, name);
            final String name2 = "useMask";
            program.setUniform1i(id, name2);
        }
    }

    @Override
    public final void invoke(final Object o) {
    }

    /**
     * Mode 1 records an undoable focus change and then runs the callback. Mode 2 only sends the
     * default event. Any other mode throws.
     */
    @Override
    public final void onValueChanged(final float level, final int mode) {
        final GestureViewService service = ((GestureViewService) this.target);
        final Runnable callback = (Runnable) this.payload;
        Supplier2<PrjFileModel> model = service.modelProvider;
        switch (mode) {
            case 1: {
                // Logs the focus point to two decimals, such as "(0.50, 0.25)", together with the
                // unclamped depth.
                Log.e("DefaultGestureViewServi", "bbb: performFocusAtImageRatioPos: " + String.format(Locale.US, "(%.2f, %.2f)", service.focusX, service.focusY) + "\ndepth: " + level);
                String.format(Locale.US, "(%.2f, %.2f)", service.focusX, service.focusY);
                try {
                    final PrjFileModel prjFileModel = model.get();
                    // The recorder holds the same file model that the finally block reads for the
                    // redo snapshot.
                    final ApertureOp.ApertureRecorder recorder = new ApertureOp.ApertureRecorder(2131888552, prjFileModel);
                    final ApertureModel apertureModel = prjFileModel.getRenderModel().getApertureModel();
                    // 备份
                    recorder.op.undoModel = new ApertureModel(apertureModel);
                    // Keeping the recorder on the service lets the finally block complete the op
                    // even if setting the focus throws.
                    service.gestureConfig = recorder;

                    // Depth is clamped to 0..100, so 120 becomes 100 and -5 becomes 0.
                    model.get().getRenderModel().getApertureModel().setFocus(MathUtil.clamp(level, 0.0F, 100.0F));
                    GestureViewService.sendDefaultEvent();
                } finally {
                    // Null means the recorder was never stored, so there is nothing to finish.
                    if (service.gestureConfig != null) {
                        final PrjFileModel model1 = service.gestureConfig.fileModel;
                        final ApertureModel apertureModel = model1.getRenderModel().getApertureModel();
                        service.gestureConfig.op.redoModel = new ApertureModel(apertureModel);

                        // Identical before and after snapshots push nothing, which keeps empty
                        // undo steps out of history.
                        if (!service.gestureConfig.op.undoModel.isTheSameAsAno(service.gestureConfig.op.redoModel)) {
                            ((OpManager2) model1.getOpManager()).pushOp(service.gestureConfig.op);
                        }

                        // Clearing both fields ends the recording, so the next call builds a fresh
                        // recorder.
                        service.gestureConfig.op = null;
                        service.gestureConfig = null;
                    }
                }
                // Runs only after normal completion of the recording; an exception skips it.
                if (callback != null) {
                    callback.run();
                }
                break;
            }
            case 2: {
                GestureViewService.sendDefaultEvent();
                break;
            }
            default: {
                throw new RuntimeException("should not reach here.");
            }
        }
    }

}
