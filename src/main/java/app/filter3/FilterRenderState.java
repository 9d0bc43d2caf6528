/*
 * Holds the GPU-side state of one composite filter render: the output crop state, the size, a
 * float buffer, the adjust stages and overlay layers tied to a CompositeFilterConfig, and a map of
 * further filters. clearStages releases the filters owned by each container and then empties it,
 * leaving the fields themselves set.
 */
package app.filter3;

import app.context.ListUtil;
import app.filter2.BaseFilter;
import app.filter2.PassthroughFilter;
import app.filter2.OpacityVignetteFilter;
import app.gl6.GlTexture;
import crop2.CropState;

import com.prilaren.kolorofilter.entity.CompositeFilterConfig;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 滤镜渲染状态记录
 */
public final class FilterRenderState {

    public CropState outputTexture;

    public int width;
    public int height;

    public FloatBuffer floatBuffer;

    public long timestamp;
    public float intensity;
    public boolean needsUpdate;
    public HashMap filterMap;
    /**
     * clearStages does not change this flag.
     */
    public boolean released;

    public ArrayList<AdjustStageEntry> adjustStages;
    public ArrayList<OverlayStageEntry> layers;
    public CompositeFilterConfig filterConfig;

    /**
     * 清除本地资源
     */
    public final void clearStages() {
        if (adjustStages != null) {
            if (ListUtil.isNotEmpty(adjustStages)) {
                // Each list is walked through a copy, so release calls that touch the original
                // list do not break the loop; the original is cleared afterwards. Entries with a
                // null filter are skipped.
                ArrayList<AdjustStageEntry> clone = new ArrayList<>(adjustStages);
                for (AdjustStageEntry adjustStageEntry : clone) {
                    if (adjustStageEntry.filter != null) {
                        adjustStageEntry.filter.release();
                    }
                }
                clone.clear();
            }
            adjustStages.clear();
        }
        if (layers != null) {
            Consumer<Object> handler = layer -> {
                PassthroughFilter overlayFilter = ((OverlayStageEntry) layer).overlayFilter;
                if (overlayFilter != null) {
                    overlayFilter.release();
                }
            };
            if (ListUtil.isNotEmpty(layers)) {
                ArrayList clone = new ArrayList(layers);
                for (Object layer : clone) {
                    handler.accept(layer);
                }
                clone.clear();
            }
            layers.clear();
        }
        if (filterMap != null && filterMap.size() > 0) {
            Iterator iterator = filterMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Each non-null value must be an OpacityVignetteFilter, or the cast throws
                // ClassCastException.
                if (entry.getValue() != null) {
                    ((OpacityVignetteFilter) entry.getValue()).release();
                }
            }
            filterMap.clear();
        }
        // Buffer.clear only resets position and limit; the contents stay and the buffer remains
        // referenced.
        if (floatBuffer != null) {
            floatBuffer.clear();
        }
    }

    public static final class AdjustStageEntry {
        public BaseFilter filter; // 滤镜
        public CompositeFilterConfig.Adjust adjust; // 参数
    }

    public static final class OverlayStageEntry {
        public BitmapPreloader overlayStage;
        public PassthroughFilter overlayFilter;
        public GlTexture overlayPosition;
        public CompositeFilterConfig.Overlay overlayConfig;
        public float[] overlayMatrix;
    }

}
