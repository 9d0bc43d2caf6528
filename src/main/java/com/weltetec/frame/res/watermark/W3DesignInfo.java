/*
 * Sizes a watermark strip from a 275.5x44 dp design, whose aspect ratio is about 6.26. The strip
 * spans the image width and is capped at one eighth of the image height.
 */
package com.weltetec.frame.res.watermark;

import app.context.ScreenUtil;

import util.DrmHelper;

import app.watermark12.DesignSizeProvider;

public class W3DesignInfo implements DesignSizeProvider {
    @Override
    public int getDesignWidth() {
        return ScreenUtil.dpToPx(275.5f);
    }

    @Override
    public int getDesignHeight() {
        return ScreenUtil.dpToPx(44.0f);
    }

    /**
     * Only align 1 changes the size: 1080x1920 gains the 172-pixel strip and becomes 1080x2092.
     */
    @Override
    public int[] calcWithWatermarkImgSize(int align, int w, int h) {
        if (align == 0) {
            return new int[]{w, h};
        } else if (align == 1) {
            int[] wmSize = calcWatermarkSize(null, w, h);
            int newW = w;
            int newH = h + wmSize[1];
            return new int[]{newW, newH};
        } else {
            return new int[]{w, h};
        }
    }

    public int[] calcWatermarkSize(float[] keepWidthScaleHolder, int mainImgWidth, int mainImgHeight) {
        float aspectRatio = getDesignAspectRatio();
        float wmWidth = mainImgWidth;
        if (keepWidthScaleHolder != null) {
            keepWidthScaleHolder[0] = wmWidth * 1.0f / getDesignWidth();
        }
        // For a 1080-wide image, 1080/6.26 gives about 172.49, which rounds to 172. On a 1920-high
        // image the 240 cap is not reached, so the holder keeps width over design width.
        float wmHeight = wmWidth / aspectRatio;
        float maxWmHeight = mainImgHeight * 0.125f;
        if (wmHeight > maxWmHeight) {
            if (keepWidthScaleHolder != null) {
                keepWidthScaleHolder[0] = DrmHelper.scaleValue(maxWmHeight, 1.0f, wmHeight, keepWidthScaleHolder[0]);
            }
            wmHeight = maxWmHeight;
        }
        return new int[]{Math.round(wmWidth), Math.round(wmHeight)};
    }

    public float getDesignAspectRatio() {
        return getDesignWidth() * 1.0f / getDesignHeight();
    }
}
