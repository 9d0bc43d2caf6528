/*
 * Holds render and depth-processing settings in one process-wide instance. The instance is created
 * the first time Holder, InstanceHolder or RenderDebugManagerHolder is initialized, since all
 * three read RenderDebugManagerHolder.INSTANCE. The static initializer fills fields from device
 * queries and fixed values, then starts a single-thread scheduled task before publishing the
 * instance. Fields it leaves unset keep Java defaults of zero, false or null. toString reports
 * only a few sizes, with enabled and both memory figures written as literal false and 0.
 */
package com.weltetec.depthEditor.app.serviceManager;

import tracking.ByteBufferEncoder;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;

import app.base.PageNavigator;
import app.depth.OrigImageAndDepthNode;
import app.beauty.presets.IndexedThreadFactory;
import app.tune2.DispatchRunnable;
import nordelio.DeviceMemoryInfo;
import app.util.image.ImageSizes;
import device.DeviceCapability;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class RenderDebugManager {

    public int previewHeight;
    public int depthOutputAreaSize;
    public int depthDetectorInnerProcessEdgeSize;
    public int frameCount;
    public int previewWidth;
    public int sliceCount;
    public int maxThreads;
    public int exportResolution;
    public boolean debugEnabled;
    /** The debug panel's optimized-export toggle; its button shows the value. */
    public boolean useNewPerformance;
    /** The lens debug panel's copy-params toggle; its button shows the value. */
    public boolean copyParamsEnabled;
    public float depthGain;
    public long lastRenderTime;
    public boolean memoryTracking;
    public float depthOffset;
    public float renderScale;
    public float previewScale;
    public float depthPreviewStep;
    public LensModel lensModel;
    public float depthPreview3DModelGap;
    public float edgeThreshold;
    public boolean showOverlay;
    public boolean showDepthMap;

    @Override
    public final String toString() {
        return "RenderDebugManager{enabled=false, depthDetectorInnerProcessEdgeSize="
                + this.depthDetectorInnerProcessEdgeSize
                + ", depthOutputAreaSize="
                + this.depthOutputAreaSize
                + ", sliceCount="
                + this.sliceCount
                + ", exportResolution="
                + this.exportResolution
                + ", curMem="
                + 0
                + ", maxUsedMem="
                + 0
                + ", depthPreview3DModelGap="
                + this.depthPreview3DModelGap
                + '}';
    }


    /**
     * Static default of 0, which Defaults.value reads.
     */
    public static final class RenderDebugDefaults {
        public static final int DEFAULT_VALUE;
        static {
            DEFAULT_VALUE = 0;
            new ArrayList<>();
        }
    }

    /** The defaults and the instance under the names other callers use. */
    public static final class Defaults {
        public static final int value = RenderDebugDefaults.DEFAULT_VALUE;
    }

    /**
     * Both fields name the same object.
     */
    public static final class Holder {
        public static final RenderDebugManager instance = RenderDebugManagerHolder.INSTANCE;
        public static final RenderDebugManager INSTANCE = RenderDebugManagerHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final RenderDebugManager INSTANCE = RenderDebugManagerHolder.INSTANCE;
    }

    public static final class RenderDebugManagerHolder {
        public static final RenderDebugManager INSTANCE;

        static {
            RenderDebugManager debugMgr = new RenderDebugManager();
            boolean debugMode = PageNavigator.isDebug;
            debugMgr.maxThreads = OrigImageAndDepthNode.getModelSize();
            // The 690 edge size holds only when DeviceMemoryInfo.getTotalMemory() is at least 5.0;
            // below that it becomes 320.
            debugMgr.depthDetectorInnerProcessEdgeSize = 690;
            // 256 * 1024 gives 262144.
            debugMgr.depthOutputAreaSize = 256 * 1024;
            debugMgr.sliceCount = 100;
            float chipScale = ByteBufferEncoder.resolveChipScale();
            debugMgr.previewScale = chipScale;
            debugMgr.edgeThreshold = 0.1f;
            int heightLimit = ByteBufferEncoder.resolveQualityLimit();
            debugMgr.previewWidth = heightLimit;
            int chipRank = DeviceCapability.INSTANCE.getLevel();
            int previewHeight;
            // Maps the device level to preview height: level 3 gives 540, levels 4 or 5 give 1024,
            // and any other level, for example 1, gives 480.
            switch (chipRank) {
                case 3:
                    previewHeight = 540;
                    break;
                case 4:
                case 5:
                    previewHeight = 1024;
                    break;
                default:
                    previewHeight = 480;
            }
            debugMgr.previewHeight = previewHeight;
            ImageSizes.getPreviewLimit();
            ImageSizes.getDetailLimit();
            ImageSizes.getDefaultLimit();
            debugMgr.exportResolution = ImageSizes.getMaxDimension();
            ByteBufferEncoder.resolveChipScale();
            debugMgr.depthPreview3DModelGap = 42.0f;
            debugMgr.depthPreviewStep = 0.01f;
            debugMgr.debugEnabled = true;
            debugMgr.memoryTracking = false;
            if (DeviceMemoryInfo.getTotalMemory() < 5.0f) {
                debugMgr.depthDetectorInnerProcessEdgeSize = 320;
            }

            // The task starts with no delay and repeats every 1000 ms on one thread from
            // IndexedThreadFactory. It receives debugMgr before lensModel is assigned and before
            // INSTANCE is published.
            Executors.newSingleThreadScheduledExecutor(new IndexedThreadFactory(2))
                    .scheduleAtFixedRate(new DispatchRunnable(debugMgr, 16), 0L, 1000L, TimeUnit.MILLISECONDS);
            debugMgr.lensModel = new LensModel();
            // Assigned last; Java class-initialization locking makes other threads reading
            // INSTANCE wait until every field above is set.
            INSTANCE = debugMgr;
        }
    }
}
