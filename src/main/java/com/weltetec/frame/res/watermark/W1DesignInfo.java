/*
 * Sizes a watermark strip for a main image from a design size read from dimension resources. The
 * strip spans the image width, and its height follows the design aspect ratio, capped at one
 * eighth of the image height.
 */
package com.weltetec.frame.res.watermark;

import util.DrmHelper;

import app.watermark12.DesignSizeProvider;

import util.CommonUtils;

public class W1DesignInfo implements DesignSizeProvider {
    @Override
    public int getDesignWidth() {
        return CommonUtils.application.getResources().getDimensionPixelSize(2131166010);
    }

    @Override
    public int getDesignHeight() {
        return CommonUtils.application.getResources().getDimensionPixelSize(2131166009);
    }

    /**
     * Align 1 adds the strip height to h; align 0 and any other value leave the size unchanged.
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
        // keepWidthScaleHolder is an optional out-parameter. Its element 0 gets image width over
        // design width and is revised when the height is capped.
        if (keepWidthScaleHolder != null) {
            keepWidthScaleHolder[0] = wmWidth * 1.0f / getDesignWidth();
        }
        float wmHeight = wmWidth / aspectRatio;
        float maxWmHeight = mainImgHeight * 0.125f;
        // With a design aspect of 5.0 on a 1000x800 image, 200 exceeds the 100 cap, giving [1000,
        // 100].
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
