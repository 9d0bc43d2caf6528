/*
 * Loads a bokeh image from a file location into a GPU texture, kept as bokehEffect. The bitmap is
 * decoded, uploaded as a temporary Texture2D, copied, and then both the temporary texture and the
 * bitmap are released, even if the copy throws. The other fields only hold state for use
 * elsewhere.
 */
package app.evlavel;

import gl2.Texture;
import gl2.Texture2D;

import app.gl.filter.ColorOverrideDrawer;
import app.gl.filter.TransformDrawer;

import app.filter2.OpacityVignetteFilter;

import gl.pool.TexPool;

import app.bitmap.BitmapUtil;

import android.graphics.Bitmap;

import com.weltetec.evlavel.bean.EvlaVelParam;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public final class BokehProcessor {

    public final EvlaVelParam bokehParam = new EvlaVelParam();
    public final ColorOverrideDrawer scratchBuffer = new ColorOverrideDrawer();
    public final TransformDrawer tempBuffer = new TransformDrawer();
    public boolean loaded;
    public FileLocation location;
    public Texture bokehEffect;
    public OpacityVignetteFilter renderer;
    public TexPool bokehSource;
    /** True when bokehSource was made for this processor (no shared pool), so its owner releases it. */
    public boolean ownsTexPool;

    public void load(FileLocation location) {
        // Once a texture is loaded, later calls do nothing, even with a different location.
        if (this.bokehEffect != null) {
            return;
        }
        Bitmap bmp = BitmapUtil.decodeFileLocationLimit(location, Integer.MAX_VALUE);
        // A null decode leaves every field unchanged.
        if (bmp != null) {
            try {
                Texture2D bokehTexture = Texture2D.fromBitmap(bmp);
                try {
                    this.bokehEffect = bokehTexture.copyTexture(true);
                    // The location is recorded only after the copy succeeds.
                    this.location = location;
                } finally {
                    bokehTexture.destroy();
                }
            } finally {
                bmp.recycle();
            }
        }
    }
}
