/*
 * Holds one layer of a video frame as bound from JSON and builds OpenGL textures for it from image
 * files under a frame root path. A layer carries a type code, blend and opacity values for both
 * the overlay and the video, and the names of a static overlay, a thumbnail and two numbered image
 * sequences with their counts. The overlay and thumbnail loaders scale wide images down and return
 * -1 on an invalid bitmap, while the two sequence loaders pick a file from the presentation time.
 * Each loader uploads through GlUtil.loadTexture and then recycles the bitmap, so only the
 * returned texture id outlives the call.
 */
package com.weltetec.ccd.model.frame;

import app.util.ViewUtils;

import util.MessageHelper;

import app.config.FragmentUtils;

import app.util3.BitmapRecycler;
import gl.util.GlUtil;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.weltetec.ccd.model.FrameLocationModel;
import com.prilaren.utils.EncryptShaderUtil;

import java.io.File;

/**
 * 视频相框图层
 */
public class VideoFrameLayerRenderModel {

    /**
     * Codes stored in layerType.
     */
    public static final int NORMAL_STATIC = 1;
    public static final int VIDEO = 2;
    public static final int TIMESTAMP = 3;
    public static final int NORMAL_DYNAMIC = 4;

    @JsonProperty("layerType")
    private int layerType;
    @JsonProperty("blendMode")
    private int blendMode = 1;
    @JsonProperty("opacity")
    private int opacity = 0;
    @JsonProperty("videoOpacity")
    private int videoOpacity = 0;
    @JsonProperty("videoBlendMode")
    private int videoBlendMode = 1;

    @JsonProperty("overlayName")
    private String overlayName;
    @JsonProperty("videoName")
    private String videoName;
    @JsonProperty("videoPreviewPicName")
    private String videoPreviewPicName;
    @JsonProperty("videoDuration")
    private float videoDuration;
    /**
     * Length of one pass of the dynamic sequence; initDynamicTexture multiplies it by 1,000,000 to
     * compare it with presentationTimeUs. It has no accessor and is filled only from JSON.
     */
    @JsonProperty("dynamicDuration")
    private float dynamicDuration;
    @JsonProperty("videoThumbName")
    private String videoThumbName;
    /**
     * Folder name, also used as the file prefix, of the timestamp images; timeStampCount is how
     * many numbered files it holds, counted from 1.
     */
    @JsonProperty("timeStampFolderName")
    private String timeStampFolderName;
    @JsonProperty("timeStampCount")
    private int timeStampCount;
    @JsonProperty("timeStampLocationModel")
    private FrameLocationModel timeStampLocationModel;
    @JsonProperty("dynamicLocationModel")
    private FrameLocationModel dynamicLocationModel;
    /**
     * Folder name, also used as the file prefix, of the dynamic images, indexed from 0 up to
     * dynamicCount - 1.
     */
    @JsonProperty("dynamicFolderName")
    private String dynamicFolderName;
    @JsonProperty("dynamicCount")
    private int dynamicCount;

    public int getBlendMode() {
        return blendMode;
    }

    public FrameLocationModel getDynamicLocationModel() {
        return dynamicLocationModel;
    }

    public int getLayerType() {
        return layerType;
    }

    public int getOpacity() {
        return opacity;
    }

    public String getOverlayName() {
        return overlayName;
    }

    public FrameLocationModel getTimeStampLocationModel() {
        return timeStampLocationModel;
    }

    public int getVideoBlendMode() {
        return videoBlendMode;
    }

    public float getVideoDuration() {
        return videoDuration;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getVideoOpacity() {
        return videoOpacity;
    }

    public String getVideoThumbName() {
        return videoThumbName;
    }

    @JsonIgnore
    public int initDynamicTexture(String frameRootPath, long presentationTimeUs) {
        // Compound assignment keeps the result a long after the float remainder.
        presentationTimeUs %= (dynamicDuration * 1000000);
        int index = (int) (presentationTimeUs * dynamicCount / (dynamicDuration * 1000000));

        Bitmap overlayBitmap = EncryptShaderUtil.instance.getImageFromFullPath(
                ViewUtils.startBuilder(frameRootPath)
                        .append(dynamicFolderName)
                        .append(File.separator)
                        .append(dynamicFolderName)
                        .append("_")
                        .append(index)
                        .append(".png")
                        .toString()
        );
        int texture = GlUtil.loadTexture(overlayBitmap);
        BitmapRecycler.recycle(overlayBitmap);
        return texture;
    }

    /**
     * Loads overlayName the same way as FrameLayerRenderModel.initTexture and returns -1 for an
     * invalid bitmap. Only a width above limitWidth triggers scaling, and the factor is then also
     * large enough to bring the height to 4096 or less.
     */
    @JsonIgnore
    public int initNormalTexture(String frameRootPath, int limitWidth) {
        Bitmap layerBm = EncryptShaderUtil.instance.getImageFromFullPath(
                ViewUtils.startBuilder(frameRootPath)
                        .append(overlayName)
                        .toString()
        );
        if (BitmapRecycler.isValid(layerBm)) {
            if (layerBm.getWidth() > limitWidth) {
                float scale = Math.max(layerBm.getWidth() * 1.0f / limitWidth, layerBm.getHeight() * 1.0f / 4096);
                layerBm = BitmapRecycler.scale(layerBm,
                        (int) (layerBm.getWidth() / scale),
                        (int) (layerBm.getHeight() / scale));
            }
            int texture = GlUtil.loadTexture(layerBm);
            BitmapRecycler.recycle(layerBm);
            return texture;
        }
        return -1;
    }

    /**
     * Picks one image per whole second of presentation time, cycling through 1..timeStampCount; a
     * timeStampCount of 0 throws ArithmeticException. Example: 12,300,000 us with 10 images gives
     * 12 % 10 + 1 = 3, padded to "03", which loads timeStampFolderName/timeStampFolderName_03.png
     * under the root.
     */
    @JsonIgnore
    public int initTimeStampTexture(String frameRootPath, long presentationTimeUs) {
        int index = (int) (presentationTimeUs / 1000_000);
        index = index % timeStampCount + 1;

        // Indices below 10 get a leading "0"; 10 and above are used as they are.
        String indexStr = MessageHelper.concatInt(index < 10 ? "0" : "", index);
        Bitmap overlayBitmap = EncryptShaderUtil.instance.getImageFromFullPath(
                FragmentUtils.appendAll(
                        ViewUtils.startBuilder(frameRootPath)
                                .append(timeStampFolderName)
                                .append(File.separator)
                        , timeStampFolderName, "_", indexStr, ".png")
        );
        int texture = GlUtil.loadTexture(overlayBitmap);
        BitmapRecycler.recycle(overlayBitmap);
        return texture;
    }

    /**
     * Loads videoThumbName with the same scaling and the same -1 result as initNormalTexture.
     */
    @JsonIgnore
    public int initVideoThumbTexture(String frameRootPath, int limitWidth) {
        Bitmap layerBm = EncryptShaderUtil.instance.getImageFromFullPath(
                ViewUtils.startBuilder(frameRootPath)
                        .append(videoThumbName)
                        .toString()
        );
        if (BitmapRecycler.isValid(layerBm)) {
            if (layerBm.getWidth() > limitWidth) {
                float scale = Math.max(layerBm.getWidth() * 1.0f / limitWidth, layerBm.getHeight() * 1.0f / 4096);
                layerBm = BitmapRecycler.scale(layerBm,
                        (int) (layerBm.getWidth() / scale),
                        (int) (layerBm.getHeight() / scale));
            }
            int texture = GlUtil.loadTexture(layerBm);
            BitmapRecycler.recycle(layerBm);
            return texture;
        }
        return -1;
    }

    public void setBlendMode(int blendMode) {
        this.blendMode = blendMode;
    }

    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setOverlayName(String overlayName) {
        this.overlayName = overlayName;
    }

    public void setVideoBlendMode(int videoBlendMode) {
        this.videoBlendMode = videoBlendMode;
    }

    public void setVideoOpacity(int videoOpacity) {
        this.videoOpacity = videoOpacity;
    }
}
