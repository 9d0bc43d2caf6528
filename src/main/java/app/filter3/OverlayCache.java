/*
 * Holds the GL state for drawing overlays. This state is a pass-through pipeline, per-item opacity
 * filters, overlay texture ids, overlay entries, a CropState reused for placement, and a direct
 * vertex buffer. computeTransform is static: it fits an overlay of a given size onto a CropState
 * by the overlay's scale type and returns the resulting eight corner coordinates. release frees
 * every filter and texture and clears initialized, so the caller must set everything up again
 * before reuse.
 */
package app.filter3;

import app.filter2.OpacityVignetteFilter;
import app.filter2.PassthroughFilter;
import app.gl6.GlTexture;
import cache.Cache;
import color.filter.UsingOverlayList;
import com.prilaren.kolorofilter.entity.Overlay;
import com.prilaren.kolorofilter.entity.UsingOverlayItem;
import com.prilaren.utils.EncryptShaderUtil;
import crop2.CropState;
import dispatch.BufferUtil;
import egl.GlResources;
import store.StringCache;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public final class OverlayCache
{
    public final PassthroughFilter pipeline;
    public final Cache<Long, String> cache;
    public final ArrayList<OverlayEntry> entries;
    public final HashMap<String, OpacityVignetteFilter> entriesByItem;
    public final HashMap<String, Integer> overlayTextures;
    public final CropState transform;
    public final FloatBuffer vertexBuffer;
    public final UsingOverlayList pending;
    public boolean initialized;
    
    public OverlayCache(final StringCache cache) {
        this.cache = cache;
        this.pending = new UsingOverlayList();
        this.pipeline = new PassthroughFilter();
        GlResources.readRawShader(2131820774);
        EncryptShaderUtil.instance.getShaderStringFromRaw(2131820557);
        this.entriesByItem = new HashMap<>(5);
        this.overlayTextures = new HashMap<>(5);
        this.entries = new ArrayList<>(5);
        this.transform = new CropState();
        // 32 bytes hold eight floats, which are four x,y corner pairs, the same length as the crop
        // point arrays.
        this.vertexBuffer = BufferUtil.toFloatBuffer(ByteBuffer.allocateDirect(32));
    }
    
    /**
     * n and n2 go to setImageSize in that order, or swapped when b is true. The returned array is
     * a clone of cropPoints, so changing it does not touch cropState's own array.
     */
    public static float[] computeTransform(final CropState cropState, final Overlay overlay, final int n, final int n2, final boolean b) {
        cropState.backupPoints();
        cropState.restorePoints();
        if (b) {
            cropState.setImageSize(n2, n);
        }
        else {
            cropState.setImageSize(n, n2);
        }
        final String scaleType = overlay.getScaleType();
        // A switch on a String throws NullPointerException if getScaleType returns null.
        // "fill_scale" adds no step. Any scale type not listed gets the same steps as
        // "fill_center".
        switch (scaleType) {
            case "fit_center": {
                cropState.centerCrop();
                break;
            }
            case "fill_lt": {
                cropState.scaleToView();
                cropState.zoomIn(0.0f, 0.0f);
                break;
            }
            case "fill_rt": {
                cropState.scaleToView();
                // "fill_lt" zooms about the origin and "fill_rt" about the top edge at imageWidth,
                // so each fill stays anchored to its corner.
                cropState.zoomIn((float)cropState.imageWidth, 0.0f);
                break;
            }
            case "fill_scale": {
                break;
            }
            case "fill_center": {
                cropState.centerCrop();
                cropState.zoomIn(cropState.halfWidth, cropState.halfHeight);
                break;
            }
            default: {
                cropState.centerCrop();
                cropState.zoomIn(cropState.halfWidth, cropState.halfHeight);
                break;
            }
        }
        final float[] array = cropState.cropPoints.clone();
        if (b) {
            // reorder the corner points for the swapped orientation
            final float[] array2 = cropState.cropPoints.clone();
            // Taking each x,y pair as one corner, the new corners 0, 1, 2 and 3 are the old
            // corners 2, 0, 3 and 1.
            array[2] = array2[0];
            array[3] = array2[1];
            array[4] = array2[6];
            array[5] = array2[7];
            array[6] = array2[2];
            array[7] = array2[3];
            array[0] = array2[4];
            array[1] = array2[5];
            cropState.setCropPoints(array);
        }
        return array;
    }
    
    public final void release() {
        this.pipeline.release();
        for (int i = 0; i < this.entries.size(); ++i) {
            this.entries.get(i).lut.release();
        }
        this.entries.clear();
        this.overlayTextures.clear();
        for (final OpacityVignetteFilter filter : this.entriesByItem.values()) {
            filter.release();
        }
        this.entriesByItem.clear();
        this.initialized = false;
    }
    
    /**
     * This is an inner, non-static class, so every entry needs an enclosing OverlayCache instance.
     */
    public final class OverlayEntry
    {
        public UsingOverlayItem item;
        public GlTexture lut;
        public int width;
        public int height;
    }
}
