/*
 * Filters inputFrame into the stage's pooled framebuffer, sized to match the input. The filter id
 * from filterModel picks one of three engines by filter type: a LUT group, a filter engine or an
 * analog-camera renderer. An id of -1 is instead a plain copy. All renderers are created lazily in
 * process and freed in onRelease, and inputFrame must be set before process runs.
 */
package app.selneTro;

import android.opengl.GLES20;
import android.util.Log;

import com.weltetec.camfilter.bean.CamFilterParam;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel;
import com.prilaren.analogcam.AnalogCamera;
import com.prilaren.kolorofilter.entity.UsingFilterItem;

import java.util.ArrayList;

import app.velvanix.node.FilterRenderEngine;
import app.beauty.filter.AnalogFilter;
import app.beauty.presets.TuneFilterParamsLoader;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.filter.CameraFilterRenderer;
import app.gl.filter5.PassthroughProgram;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import app.watermark.holder.SaveValueSupplier;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.Texture;
import pool.Supplier2;
import lut.LutFilterGroup;
import util.FileHelper;
import util.MathUtil;

public final class TuneFilterNode extends ImportNodeBase {
    /**
     * The output target; createOutput returns it, and its TexPool comes from
     * SaveValueSupplier(this, 6).
     */
    public final TuneFilterStage stage;
    public LutFilterGroup lutRenderer;
    public final CamFilterParam filterParam;
    /**
     * Must be non-null when process runs; its width and height set the output size.
     */
    public Texture inputFrame;

    public CameraFilterRenderer analogRenderer;
    public final TuneFilterModel filterModel;
    public FilterRenderEngine filterRenderer;

    public PassthroughProgram passThrough;

    public TuneFilterNode(ReLensAppProcessContext context) {
        super(context, "TuneFilterNode");
        stage = new TuneFilterStage(new SaveValueSupplier(this, 6));
        filterParam = new CamFilterParam();
        filterModel = new TuneFilterModel();
    }

    @Override
    public final NodeOutput createOutput() {
        return stage;
    }

    @Override
    public final void onRelease() {
        if (analogRenderer != null) {
            for (AnalogFilter filter : analogRenderer.filters.values()) {
                filter.release3();
            }
            analogRenderer = null;
        }
        if (lutRenderer != null) {
            // An exception from the overlay release is only logged, so the LUT, blend and renderer
            // parts are still released.
            try {
                lutRenderer.overlayFilter.release();
            } catch (Exception e) {
                Log.e("TAG", "滤镜释放---: ", e);
            }
            lutRenderer.lutFilter.release();
            lutRenderer.blendFilter.release();
            lutRenderer.frameTexture = null;
            lutRenderer.renderer.destroy();
            lutRenderer = null;
        }
        if (filterRenderer != null) {
            filterRenderer.release();
            filterRenderer = null;
        }
        if (passThrough != null) {
            passThrough.release();
            passThrough = null;
        }
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        if (analogRenderer == null) {
            analogRenderer = new CameraFilterRenderer();
        }
        if (filterRenderer == null) {
            filterRenderer = new FilterRenderEngine();
        }
        // Both LUT filters are prepared once, when the group is created.
        if (lutRenderer == null) {
            lutRenderer = new LutFilterGroup();
            lutRenderer.lutFilter.prepare();
            lutRenderer.overlayFilter.prepare();
        }
        if (passThrough == null) {
            passThrough = new PassthroughProgram();
        }

        filterParam.setId(filterModel.getFilterId());
        // Intensity is clamped to 0..100 here (130 becomes 100), but this clamped value is used
        // only by the LUT path; the other paths pass getIntensity unchanged.
        filterParam.setLutIntensity(MathUtil.clamp(filterModel.getIntensity(), 0, 100));

        final int w = inputFrame.getWidth();
        final int h = inputFrame.getHeight();
        final Framebuffer outputFbo = stage.obtainTexture2(w, h, "TuneFilterNode_out1");

        // Id -1 means no filter, so the input is copied straight into the output.
        if (filterModel.getFilterId() == -1) {
            outputFbo.bind2();
            util.CollectionUtil.setViewport(outputFbo, 0, 0, outputFbo.getWidth(), 0);
            passThrough.drawTexture(inputFrame.id());
            outputFbo.unbind();
            return PipelineResult.PipelineResultFactory.createCancelled();
        }

        _2ndLMenuTuneFilterParamsConfigModel filterInfo = TuneFilterParamsLoader.INSTANCE.getModel(filterModel.getFilterId());

        // An imported LUT with no config entry gets a synthetic config with filterType 2 and the
        // same id.
        if (TuneFilterModel.isImportedLut(filterModel.getFilterId()) && filterInfo == null) {
            filterInfo = new _2ndLMenuTuneFilterParamsConfigModel();
            filterInfo.filterType = 2;
            filterInfo.filterId = filterModel.getFilterId();
        }

        // Camera and LUT filters go through lutRenderer with the clamped parameters. ND filters go
        // straight to filterRenderer. Oldroll filters set the analog camera and intensity. Any
        // other type runs filterRenderer with a one-item filter list and with LUT use and camera
        // import turned off.
        if (filterInfo.isCamera() || filterInfo.isLut()) {
            lutRenderer.filterParam.copyValueFrom(filterParam);
            lutRenderer.render(outputFbo, inputFrame, false);
        } else if (filterInfo.isND()) {

            filterRenderer.applyFilter(outputFbo, inputFrame, filterInfo.filterType, filterInfo.filterId, filterModel.getIntensity());
        } else if (filterInfo.isOldroll()) {
            AnalogCamera oldrollCamera = filterInfo.analogCamera;
            analogRenderer.camera = oldrollCamera;
            analogRenderer.intensity = filterModel.getIntensity();
            analogRenderer.render(outputFbo, inputFrame);
        } else {
            ArrayList<UsingFilterItem> usingFilters = new ArrayList<>();
            usingFilters.add(new UsingFilterItem(filterModel.getFilterId(), filterModel.getIntensity()));
            filterRenderer.setUsingFilters(usingFilters);
            filterRenderer.useLut = false;
            filterRenderer.filterRenderer.importedFromCamera = false;
            filterRenderer.applyFilter(outputFbo, inputFrame, filterInfo.filterType, filterInfo.filterId, filterModel.getIntensity());
        }

        // Blocks until all GL commands finish, so the output texture is fully drawn before the
        // node returns.
        GLES20.glFinish();

        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Inner CachedTargetNode subclass that gives the node its pooled output framebuffer.
     */
    public final class TuneFilterStage extends CachedTargetNode {
        public TuneFilterStage(Supplier2<TexPool> texPool) {
            super(texPool);
        }
    }

}
