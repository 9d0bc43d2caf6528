/*
 * Owns one LUT texture and its parameters. updateIfNeed loads the LUT image through
 * EncryptShaderUtil, either from assets or from a full path. It then makes a texture with GlUtil
 * and recycles the bitmap. A texture id of -1 means none is loaded. canUseRender needs both a
 * texture and a nonzero intensity, and release deletes the texture.
 */
package com.weltetec.ccd.model;

import app.context.AppInfo;

import app.util3.BitmapRecycler;
import gl.util.GlUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.prilaren.utils.EncryptShaderUtil;

/**
 * @Des 滤镜model
 */
public class LutModel {

    private static final String TAG = "LutModel";
    /**
     * An int value that becomes intensity 1.0 when stored in LutParams' float field.
     */
    private static final int DEFAULT_LUT_INTENSITY = 1;
    private final LutParams lutParams = new LutParams();
    /**
     * The value -1 means no texture. delTextureIfNeed restores it after deleting, so a second
     * release does nothing.
     */
    private int lutTextureId = -1;

    /**
     * 删除lut纹理
     */
    private void delTextureIfNeed() {
        if (lutTextureId != -1) {
            GlUtil.deleteTexture(lutTextureId);
            lutTextureId = -1;
        }
    }

    /**
     * 是否可以渲染
     */
    public boolean canUseRender() {
        // For example, a loaded texture with intensity 0 returns false, and so does intensity 1
        // with no texture.
        return lutTextureId != -1 && LutParams.readIntensity(lutParams) != 0;
    }

    public float getIntensity() {
        return LutParams.readIntensity(lutParams);
    }

    public int getLutTextureId() {
        return lutTextureId;
    }

    public void release() {
        delTextureIfNeed();
    }

    /**
     * Takes an int, so only whole values such as 0 or 1 can be set here; fractional intensities
     * have to come through LutParams.
     */
    public void setIntensity(int intensity) {
        LutParams.writeIntensity(lutParams, intensity);
    }

    /**
     * 更新lutParams和纹理
     * @param lutPath lut文件路径
     */
    public void updateIfNeed(String lutPath) {
        // Uses intensity 1. Through the chain below, forceAsset and isAssets both end up true, so
        // the path is looked up in assets.
        LutParams tmpLutParams = new LutParams(lutPath, DEFAULT_LUT_INTENSITY);
        this.updateIfNeed(tmpLutParams, true);
    }

    /**
     * 更新lutParams和纹理
     * @param tmpLutParams tmp lutParams
     * @param forceAsset  是否强制在asset目录下找
     */
    public void updateIfNeed(LutParams tmpLutParams, boolean forceAsset) {
        // Always passes isAssets as true. The asset branch is checked first, so forceAsset has no
        // effect on this path.
        this.updateIfNeed(tmpLutParams, forceAsset, true);
    }

    /**
     * 更新lutParams和纹理
     * @param tmpLutParams tmp lutParams
     * @param forceAsset  是否强制在asset目录下找
     * @param isAssets  是否在asset目录下找
     */
    public void updateIfNeed(LutParams tmpLutParams, boolean forceAsset,boolean isAssets) {
        // A null argument leaves everything unchanged.
        if (tmpLutParams == null) {
            return;
        }
        // The intensity is copied before any path check. It takes effect even when the path is the
        // same or the image fails to load.
        LutParams.writeIntensity(lutParams, LutParams.readIntensity(tmpLutParams));
        String lutPath = LutParams.readLutPath(tmpLutParams);
        // A null or empty path clears the stored path and deletes the texture, which turns the
        // filter off.
        if (TextUtils.isEmpty(lutPath)) {
            LutParams.writeLutPath(lutParams, null);
            delTextureIfNeed();
            return;
        }
        // Skips reloading only when a texture exists and the path matches. After a failed load the
        // new path is never stored, so the next call with that path tries again.
        if (lutTextureId != -1 && lutPath.equals(LutParams.readLutPath(lutParams))){
            return;
        }
        Bitmap bitmap;
        // Chooses the source: isAssets true uses assets; otherwise forceAsset true uses assets and
        // false uses the full file path.
        if (isAssets) { //在asset目录下找
            Context context = AppInfo.context;
            bitmap = EncryptShaderUtil.instance.getImageFromAsset(lutPath);
        } else {
            if (!forceAsset){ //在别的目录下找
                bitmap = EncryptShaderUtil.instance.getImageFromFullPath(lutPath);
            } else { //强制在asset目录下找
                bitmap = EncryptShaderUtil.instance.getImageFromAsset(lutPath);
            }
        }
        // Only a valid bitmap replaces the old texture. If loading fails, the previous texture and
        // path stay in place. The bitmap is recycled once the texture has been created from it.
        if (BitmapRecycler.isValid(bitmap)) {
            delTextureIfNeed();
            LutParams.writeLutPath(lutParams, lutPath);
            lutTextureId = GlUtil.createTexture(bitmap);
            BitmapRecycler.recycle(bitmap);
        }
    }

    /**
     * The LUT file path and intensity, with intensity starting at 1. The static read and write
     * helpers and the instance getters and setters all access the same two fields.
     */
    public static class LutParams {
        private String lutPath; //滤镜文件路径
        private float intensity = DEFAULT_LUT_INTENSITY;

        public LutParams() {
        }

        public LutParams(String lutPath, float intensity) {
            this.lutPath = lutPath;
            this.intensity = intensity;
        }

        public static float readIntensity(LutParams lutParams) {
            return lutParams.intensity;
        }

        public static String readLutPath(LutParams lutParams) {
            return lutParams.lutPath;
        }

        public static void writeIntensity(LutParams lutParams, float intensity) {
            lutParams.intensity = intensity;
        }

        public static void writeLutPath(LutParams lutParams, String lutPath) {
            lutParams.lutPath = lutPath;
        }

        /**
         * A null argument is ignored; otherwise both fields are overwritten.
         */
        public void copyValue(LutParams anotherParams) {
            if (anotherParams == null) {
                return;
            }
            this.intensity = anotherParams.intensity;
            this.lutPath = anotherParams.lutPath;
        }

        public float getIntensity() {
            return intensity;
        }

        public String getLutPath() {
            return lutPath;
        }

        /**
         * Intensity is compared with exact float equality. TextUtils.equals treats two null paths
         * as equal. A null argument throws NullPointerException.
         */
        public boolean isTheSameAsAno(LutParams anotherParams) {
            return intensity == anotherParams.intensity && TextUtils.equals(lutPath, anotherParams.lutPath);
        }

        public void setIntensity(float intensity) {
            this.intensity = intensity;
        }

        public void setLutPath(String lutPath) {
            this.lutPath = lutPath;
        }
    }
}
