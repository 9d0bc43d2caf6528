/*
 * Exports a project thumbnail through the process nodes of the settingsPanel context. The
 * constructor takes a task code from that context, or -1 when there is none. exportThumbnail sets
 * running, dispatches SCALE, submits the size, mask type, aperture parameters and a JPEG export,
 * then registers a completion consumer under taskId and requests that the export node be released.
 * Only cancel clears running and dispatches SCALE again.
 */
package app.page.overlay;

import androidx.annotation.NonNull;

import tracking.ByteBufferEncoder;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import app.base.PageNavigator;
import process.BaseProcessContext;
import util.MainThread;
import app.depth.ReLensAppProcessContext;
import app.depth.AppConfigManager;
import app.util.image.ImageSizes;
import app.prjfile.save.ProjectFileManager;
import export.CropExportNode;
import util.callback.DispatchConsumer;

/**
 * 项目缩略图导出
 */
public final class ThumbnailExporter {
    @NonNull
    public final BaseEditPageContext pageContext;
    public boolean running;
    public final int taskId;

    public ThumbnailExporter(@NonNull final BaseEditPageContext pageContext) {
        final PageNavigator navigator = PageNavigator.Holder.instance;
        MainThread.check();
        final BaseProcessContext processPanel = navigator.settingsPanel;
        // taskId is fixed when the exporter is built; with no panel it stays -1, and the later
        // notify call uses that value.
        taskId = (processPanel == null) ? -1 : processPanel.nextCode();
        this.pageContext = pageContext;
    }

    public final void cancel() {
        if (!running) {
            return;
        }
        running = false;

        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

    public final void exportThumbnail(final Runnable complete) {
        // running stays true until cancel is called, so further exportThumbnail calls return at
        // once until then.
        if (running) {
            return;
        }
        running = true;

        pageContext.dispatchEvent(Event.EventPresets.SCALE);
        final PrjFileModel fileModel = pageContext.prjFileModel;
        AppConfigManager.registerEditCallbacks();

        final PageNavigator navigator = PageNavigator.Holder.instance;
        MainThread.check();
        final ReLensAppProcessContext proxy = navigator.settingsPanel;
        if (proxy != null) {
            // The threshold is the pixel count of the fixed-area size; for example, 2000 by 1500
            // gives 3000000, and every later node parameter is derived from it.
            final int[] renderSize = ImageSizes.getFixedAreaSize(fileModel.origFile);
            final int sampleEncodeRenderThreshold = renderSize[0] * renderSize[1];
            fileModel.renderModel.getTuneModel().isBriraRiaEnabled();
            fileModel.getRenderModel().getTuneModel().getTuneHDRModel();
            proxy.imageResizeNode.submitSizeLevel(sampleEncodeRenderThreshold);
            proxy.makeupPenNode.submitYellowMaskType("YELLOW_MASK_NONE");

            final RenderModel renderModel = fileModel.getRenderModel();
            final boolean enableExtremeMode = renderModel.getDepthModel().isExtremeMode();
            final ApertureModel apertureModel = renderModel.getApertureModel();
            final LensCustomParamModel lensCustomParamModel = renderModel.getLensModel().getLensCustomParamModel();
            // All three ByteBufferEncoder values come from the original file's metadata together
            // with the same threshold.
            final float imageScale = ByteBufferEncoder.resolveScaleFactor(fileModel.getOrigFileMmd(), sampleEncodeRenderThreshold);
            final int imageS = ByteBufferEncoder.resolveMaxSize(fileModel.getOrigFileMmd(), sampleEncodeRenderThreshold);
            final int imageH = ByteBufferEncoder.resolveSizeLevel(fileModel.getOrigFileMmd(), sampleEncodeRenderThreshold);
            // The threshold fills two argument slots in this call.
            proxy.apertureNode.submitParams(imageScale, sampleEncodeRenderThreshold, sampleEncodeRenderThreshold, imageS, imageH, apertureModel, lensCustomParamModel, enableExtremeMode, false);

            // The export writes a JPEG file to the thumbnail path that ProjectFileManager gives
            // for this project id.
            final String thumbPath = ProjectFileManager.getThumbPath(fileModel.id);
            proxy.exportResultNode.submitExport("JPEG", thumbPath);
        }

        MainThread.check();
        // settingsPanel is read again after a fresh thread check. When there is no panel at this
        // point, the complete callback is never registered.
        final ReLensAppProcessContext panel1 = navigator.settingsPanel;
        if (panel1 != null) {// 导出缩略图，完成后释放
            final CropExportNode node = panel1.exportResultNode;
            // complete is wrapped in a DispatchConsumer together with this exporter and registered
            // under taskId with the tag "prjThumbExport".
            node.notifyWithCode(taskId, "prjThumbExport", (pool.Consumer) new DispatchConsumer(1, this, complete));
            // The release request is made straight after the callback is registered, in that
            // order.
            node.requestReleaseOrInvalidate(0, "releaseAfterFinishExportPrjThumb", null, null);
        }
    }
}
