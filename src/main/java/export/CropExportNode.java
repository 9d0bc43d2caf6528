/*
 * Export node that, before running the normal export of source, writes a copy of source2 to a
 * timestamped file under the app's external files directory and records that path in outputPath3.
 * If that save fails, process returns a pending result and the base export is skipped entirely.
 * When cropEnabled is set, postProcess draws a watermark onto the exported bitmap in place, so the
 * base class saves the watermarked pixels.
 */
package export;

import android.graphics.Bitmap;

import com.weltetec.depthEditor.app.App;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import nordelio.NordeLioHelper;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.render.graph.PipelineResult;
import app.render.graph.PipelineResult.PipelineResultFactory;
import app.view.layout.BitmapUtils;
import gl2.Texture;
import util2.FileUtils2;

public final class CropExportNode
        extends ExportNode
{

    public Texture source2;
    public String outputPath3;
    public boolean cropEnabled;

    @Override
    public Bitmap postProcess(final Bitmap bitmap) {
        if (!cropEnabled) {
            return bitmap;
        }
        float margin = NordeLioHelper.textMarginStart;
        NordeLioHelper.drawWatermark(bitmap,
                NordeLioHelper.PreviewType.PreviewTypeExcluded.INSTANCE);
        return bitmap;
    }

    @Override
    public PipelineResult process(final RenderParams params) {
        // A fresh millisecond timestamp gives each call its own file name, and outputPath3 is
        // overwritten even when the later save fails.
        outputPath3 = App.instance.getExternalFilesDir(/*type*/null) +
                "/resultPageCropResultCache_" + System.currentTimeMillis() + ".png";
        final FileLocation fl = new FileLocation(outputPath3, 0);
        Texture dup = source2.copyTexture(true);
        Bitmap bitmap = dup.toBitmap();
        dup.destroy();
        boolean b = FileUtils2.saveBitmapJpeg(fl.getAbsPath(), bitmap);
        BitmapUtils.recycle(bitmap);
        if (!b) {
            return PipelineResultFactory.createPending();
        }
        return super.process(params);
    }

    public CropExportNode(final ReLensAppProcessContext context, final String id) {
        super(context, id);
    }
}
