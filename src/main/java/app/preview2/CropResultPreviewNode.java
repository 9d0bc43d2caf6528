/*
 * Preview node for the crop result: it draws like any preview node and then, when saving is
 * enabled and an output path is set, reads the crop rectangle back from the destination and writes
 * it as a JPEG thumbnail for that path. exportBitmap renders into a pooled framebuffer of the
 * surface size and returns a copy of it as a bitmap.
 */
package app.preview2;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.bitmap.BitmapUtil;
import app.depth.ReLensAppProcessContext;
import app.lens.custom.CustomLensStore;
import gl2.Framebuffer;
import gl2.Texture;
import gl.pool.TexPool;
import util2.FileUtils2;

public final class CropResultPreviewNode extends BasePreviewNode {
    public String outputPath;
    public boolean saveEnabled;
    public final RectF cropRect = new RectF();

    public CropResultPreviewNode (
        final ReLensAppProcessContext app
    ) {
        super(app, "EditPageCropResultPreviewNode");
        new AtomicInteger(0);
    }

    @Override
    public final void render(final Framebuffer dst) {
        super.render(dst);
        // Saving needs both saveEnabled and a non-empty outputPath; the thumbnail is rewritten on
        // every render while both hold.
        if (saveEnabled && !TextUtils.isEmpty(outputPath)) {
            final RectF cropRect = this.cropRect;
            final Framebuffer dest = dst;
            final int x = (int) cropRect.left;
            // cropRect is measured from the top and readback rows from the bottom: with height
            // 1000 and cropRect top 100, bottom 400, y is 600 and 300 rows are read, then flipped
            // upright.
            final int y = (int) (dest.getHeight() - cropRect.bottom);

            final Bitmap bitmap = BitmapUtil.flipVertical(dest.readPixels(x, y, (int) cropRect.width(), (int) cropRect.height()));

            final ArrayList<CustomLensModel> arrayList_customLenses = CustomLensStore.customLenses;
            FileUtils2.saveBitmap(bitmap, CustomLensStore.thumbnailPath(this.outputPath), Bitmap.CompressFormat.JPEG);
        }
    }

    @Override
    public final void submitData ( final int x, final int y, final PositionTransformModel transform) {
        requestAsync(
            "submitData",
            new PreviewDirtyCheck(this,x,y,transform),
            new PreviewStateUpdater(this,x,y,transform)
        );
    }

    public final Bitmap exportBitmap()
    {
        // Returns null while either surface dimension is zero; because it calls render, a
        // thumbnail is also saved when saving is enabled.
        if (surfaceHeight != 0 && surfaceWidth != 0) {

            final TexPool pool = this.context.getContextHolder().getContext();
            final Framebuffer dst = pool.obtainSized(1, surfaceWidth, surfaceHeight, "previewResult");
            render(dst);
            // The texture is copied before the framebuffer goes back to the pool, so the bitmap
            // comes from a texture this method owns and destroys.
            final Texture copy = dst.getTexture().copyTexture(true);
            final Bitmap bitmap = copy.toBitmap();
            pool.recycleRes(dst);
            copy.destroy();
            return bitmap;
        }
        return null;
    }
}
