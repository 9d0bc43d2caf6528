/*
 * Sizes a watermark strip from a 150x48 dp design. The strip takes the full image width, its
 * height follows the design aspect ratio of about 3.125, and it is capped at one eighth of the
 * image height.
 */
package com.weltetec.frame.res.watermark;

import app.context.ScreenUtil;

import util.DrmHelper;

import app.watermark12.DesignSizeProvider;

public class W2DesignInfo implements DesignSizeProvider {
    @Override
    public int getDesignWidth() {
        return ScreenUtil.dpToPx(150.0f);
    }

    @Override
    public int getDesignHeight() {
        return ScreenUtil.dpToPx(48.0f);
    }

    /**
     * Align 1 stacks the strip height onto h, so 1080x1440 becomes 1080x1620; other align values
     * return w and h as given.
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
        float wmHeight = wmWidth / aspectRatio;
        float maxWmHeight = mainImgHeight * 0.125f;
        // For 1080x1440, 1080/3.125 = 345.6 exceeds the 180 cap, so the result is [1080, 180]. The
        // width scale in the holder is then rescaled through DrmHelper.scaleValue.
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
