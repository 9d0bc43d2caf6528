/*
 * Holds the settings for one video export (destination, duration, even dimensions, frame rate and
 * bit rates) and checks them when it is built. The nested factory offers two ways to build one.
 * fromSize rounds odd sides down to even and estimates the bit rate at 0.1 bits per pixel per
 * frame. fromPreset maps a preset from 1 to 18 to a short side and a long-side cap, aligns the
 * size to the first AVC encoder found (or to 8) and picks a bits-per-pixel factor. Both paths end
 * in estimateBitRate and then the constructor, whose checks they must satisfy.
 */
package com.prilaren.vavcomposition.export;

import app.shader.asset.FileExistenceChecker;

import util.MathUtil;
import android.util.Rational;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

/**
 * Every field except the three MediaStore ones is final and set once by the constructor.
 */
public final class ExportConfig {
    public final String destPath;
    /**
     * The constructor always sets this to false.
     */
    public final boolean mirrored;
    /**
     * codecName and mimeType are always empty strings as built by the constructor.
     */
    public final String codecName;
    public final String mimeType;
    public final long durationUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int bitRate;
    public final int iFrameInterval;
    public final boolean hasAudio;
    /**
     * Fixed at 192000 whether or not hasAudio is true.
     */
    public final int aBitRate;
    /**
     * Export into MediaStore under displayName and relativePath instead of destPath. Nothing in
     * the code turns it on, so exports go to destPath.
     */
    public boolean saveToMediaStore;
    /**
     * displayName and relativePath are not touched by the constructor, so they stay null until
     * assigned.
     */
    public String displayName;
    public String relativePath;

    public ExportConfig(
            String destPath,
            long durationUs,
            int width,
            int height,
            float frameRate,
            int bitRate,
            // 视频是否包含音轨
            boolean audio) {
        // Width and height must be positive and even, so a width of 1921 or a frameRate of 0 lands
        // here. The message writes iFrameInterval 10 and aBitRate 192000 as plain text because
        // those fields are not assigned yet.
        if (durationUs <= 0 || width <= 0 || height <= 0 || frameRate <= 0 || bitRate <= 0 || width % 2 != 0 || height % 2 != 0) {
            throw new IllegalArgumentException("ExportConfig() called with: destPath = [" + destPath
                    + "], durationUs = [" + durationUs
                    + "], width = [" + width
                    + "], height = [" + height
                    + "], frameRate = [" + frameRate
                    + "], bitRate = [" + bitRate
                    + "], iFrameInterval = [10"
                    + "], hasAudio = [" + audio + "], aBitRate = [192000]");
        }
        // Construction also fails unless FileExistenceChecker.fileExists(destPath) is true.
        if (!FileExistenceChecker.fileExists(destPath)) {
            throw new IllegalArgumentException("destPath->" + destPath + " not exists.");
        }
        // Fields are only assigned once both checks have passed, so a thrown constructor leaves no
        // partly built object.
        this.destPath = destPath;
        this.mirrored = false;
        this.codecName = "";
        this.mimeType = "";

        this.durationUs = durationUs;
        // 目标尺寸
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        // 视频的: 每十秒一关键帧
        this.iFrameInterval = 10;
        this.hasAudio = audio;
        // 视频包含音轨的固定音频压缩码率
        this.aBitRate = 192000;
    }

    /**
     * The result is bits per pixel times width times height times fps, truncated to int. For
     * example, 0.1 at 1280x720 and 30 fps gives about 2,764,800. A float too large for int
     * saturates at Integer.MAX_VALUE when cast.
     */
    public static int estimateBitRate(float ratio, float frameRate, int width, int height) {
        float bitPerPixel = ratio;
        int bps = (int) (bitPerPixel * width * height * frameRate);
        return bps;
    }

    public static final class ExportConfigFactory {

        /**
         * Its float value 1.0 splits landscape from portrait, with ratio read as width over height
         * in the size math below.
         */
        public static final Rational SQUARE_RATIO = new Rational(1, 1);

        public static ExportConfig fromSize(
                int width,
                int height,
                String savePath,
                long targetDuration,
                float outputFrameRate,
                boolean hasAudio) {
            // Odd sides are rounded down, so 1081 becomes 1080 and passes the constructor's even
            // check. Zero or negative sizes still throw there.
            if (width % 2 != 0) {
                width -= 1;
            }
            if (height % 2 != 0) {
                height -= 1;
            }
            // Uses a fixed 0.1 bits per pixel per frame.
            int bps = estimateBitRate(0.1f, outputFrameRate, width, height);
            return new ExportConfig(savePath, targetDuration,
                    width, height,
                    outputFrameRate,
                    bps, hasAudio);
        }

        /**
         * Presets come in six groups of three that share a resolution, and the position within a
         * group picks the bit-rate factor. Any preset outside 1 to 18 leaves both sides at 0 and
         * then throws a RuntimeException at the bit-rate switch.
         */
        public static ExportConfig fromPreset(int preset, float ratio, String path, long duration, float fps, boolean audio) {
            int short_side = 0;
            switch (preset) {
                case 1:
                case 2:
                case 3:
                    short_side = 360;
                    break;
                case 4:
                case 5:
                case 6:
                    short_side = 480;
                    break;
                case 7:
                case 8:
                case 9:
                    short_side = 720;
                    break;
                case 10:
                case 11:
                case 12:
                    short_side = 1080;
                    break;
                case 13:
                case 14:
                case 15:
                    short_side = 1440;
                    break;
                case 16:
                case 17:
                case 18:
                    short_side = 2160;
                    break;
            }

            // 根据长宽比计算出宽高
            int[] size = new int[2];
            // For a landscape ratio such as 16/9 with preset 10, height becomes 1080 and width
            // becomes round(1080 × 1.778) = 1920. For a portrait ratio of 9/16, width becomes 1080
            // and height becomes round(1080 / 0.5625) = 1920.
            if (MathUtil.LooseCompare.greaterThan(ratio, SQUARE_RATIO.floatValue())) {
                // 高作为输出短边
                size[1] = short_side;
                size[0] = Math.round(short_side * ratio);
            } else {
                // 宽作为输出短边
                size[0] = short_side;
                size[1] = Math.round(short_side / ratio);
            }

            // 长边上限
            int long_side_border = 0;
            switch (preset) {
                case 1:
                case 2:
                case 3:
                    long_side_border = 640;
                    break;
                case 4:
                case 5:
                case 6:
                    long_side_border = 720;
                    break;
                case 7:
                case 8:
                case 9:
                    long_side_border = 1280;
                    break;
                case 10:
                case 11:
                case 12:
                    long_side_border = 1920;
                    break;
                case 13:
                case 14:
                case 15:
                    long_side_border = 2560;
                    break;
                case 16:
                case 17:
                case 18:
                    long_side_border = 3840;
                    break;
            }
            // With preset 10 and ratio 2.0, the width of 2160 exceeds 1920, so the size becomes
            // 1920x960. The short side then ends up below the preset's own.
            if (size[0] > long_side_border || size[1] > long_side_border) {
                // 超出最长限制，矫正。
                if (MathUtil.LooseCompare.greaterThan(ratio, SQUARE_RATIO.floatValue())) {
                    // 高作为输出短边
                    size[0] = long_side_border;
                    size[1] = Math.round(long_side_border / ratio);
                } else {
                    // 宽作为输出短边
                    size[1] = long_side_border;
                    size[0] = Math.round(long_side_border * ratio);
                }
            }

            // 这里是硬编支持宽高必须是一定的数的倍数，具体简单实验就行，宽高对齐
            boolean isCapabilityDone = false;
            // The loops stop at the first encoder that lists video/avc with non-null capabilities.
            // The inner break leaves the type loop, and the !isCapabilityDone condition ends the
            // codec loop.
            int codecCount = MediaCodecList.getCodecCount();
            for (int i = 0; i < codecCount && !isCapabilityDone; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (codecInfo.isEncoder()) {
                    String[] types = codecInfo.getSupportedTypes();
                    for (String type : types) {
                        if ("video/avc".equals(type)) {
                            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/avc");
                            if (capabilities == null) {
                                continue;
                            }
                            MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                            int widthAlignment = videoCapabilities.getWidthAlignment();
                            int heightAlignment = videoCapabilities.getHeightAlignment();
                            // This truncates down to a multiple of the alignment, so width 1918
                            // with alignment 16 gives 119.875, then 119 × 16 = 1904. The result
                            // goes to the constructor unchanged, so it must still come out even.
                            float rw = 1.0f * size[0] / widthAlignment;
                            size[0] = ((int) rw) * widthAlignment;
                            float rh = 1.0f * size[1] / heightAlignment;
                            size[1] = ((int) rh) * heightAlignment;
                            isCapabilityDone = true;
                            break;
                        }
                    }
                }
            }

            // 没有编码器信息时按 8 对齐
            if (!isCapabilityDone) {
                Log.e("ExportConfig", "calcExportSize: no capability info found???");
                // Unlike the truncation above, this rounds to the nearest multiple of 8, so 1366
                // becomes 171 × 8 = 1368.
                size[0] = Math.round(size[0] / 8f) * 8;
                size[1] = Math.round(size[1] / 8f) * 8;
            }

            int width = size[0];
            int height = size[1];

            // 获取比特率
            int bps;
            float ratio0;
            // Presets 1, 4, ... use 0.25, presets 2, 5, ... use 0.38, and presets 3, 6, ... use
            // 0.5. Preset 11 at 1920x1080 and 30 fps gives 0.38 × 2,073,600 × 30 ≈ 23,639,040 bps.
            switch (preset) {
                case 1:
                case 4:
                case 7:
                case 10:
                case 13:
                case 16:
                    ratio0 = 0.25f;
                    break;
                case 2:
                case 5:
                case 8:
                case 11:
                case 14:
                case 17:
                    ratio0 = 0.38f;
                    break;
                case 3:
                case 6:
                case 9:
                case 12:
                case 15:
                case 18:
                    ratio0 = 0.5f;
                    break;
                default:
                    throw new RuntimeException("Unknown???");
            }
            bps = estimateBitRate(ratio0, fps, width, height);
            // The constructor can still throw here if the path check fails or if the duration or
            // fps is not positive.
            return new ExportConfig(path, duration, size[0], size[1], fps, bps, audio);
        }
    }

    @Override
    public final String toString() {
        // Leaves out mirrored, codecName, mimeType and the MediaStore fields.
        return "ExportConfig{" +
                "destPath='" + destPath + '\'' +
                ", durationUs=" + durationUs +
                ", vWidth=" + width +
                ", vHeight=" + height +
                ", vFrameRate=" + frameRate +
                ", vBitRate=" + bitRate +
                ", vIFrameInterval=" + iFrameInterval +
                ", hasAudio=" + hasAudio +
                ", aBitRate=" + aBitRate +
                '}';
    }
}
