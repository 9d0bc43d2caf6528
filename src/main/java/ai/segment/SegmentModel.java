/*
 * Wraps a native segmentation model. load reads the model file bytes and creates a native handle,
 * segment runs the model on a bitmap and returns a new ARGB_8888 result, and release destroys the
 * handle. The loaded flag ties the three together: segment and release do nothing until load has
 * succeeded, and after release a later load builds a fresh handle. load reads a file, so it must
 * not run on the main thread.
 */
package ai.segment;

import app.geometry2.Size2;
import util.MathUtil;

import android.graphics.Bitmap;
import android.os.Looper;

import com.prilaren.jni.segment.PixelType;
import com.prilaren.jni.segment.SegmentHelper;
import com.prilaren.utils.EncryptShaderUtil;
import com.prilaren.vavcomposition.utils.file.FileLocation;

public abstract class SegmentModel {

    public final int modelType;
    public final FileLocation location;

    public final boolean sized;
    public final int width;
    public final int height;

    /**
     * Native handle from nativeCreateSegModel or nativeCreateSegModel3, meaningful only while
     * loaded is true.
     */
    public long modelHandle;
    public boolean loaded;
    /**
     * Set to the last thread that called load.
     */
    public Thread ownerThread;

    public SegmentModel(int modelType, FileLocation location, boolean sized, int width, int height) {
        this.modelType = modelType;
        this.location = location;
        this.sized = sized;
        this.width = width;
        this.height = height;

        // Size is checked only when sized is true; unsized models ignore width and height.
        if (sized) {
            if (width <= 0) { throw new IllegalArgumentException("???" + width); }
            if (height <= 0) { throw new IllegalArgumentException("???" + height); }
        }
    }

    public final void load() {
        {
            final Thread t = Thread.currentThread();
            if (!t.equals(ownerThread)) { ownerThread = t; }
        }
        // Once a handle exists, repeated loads return here, though the owner thread above is still
        // updated.
        if (loaded) { return; }

        {
            final Looper looper = Looper.myLooper();
            if (looper == Looper.getMainLooper()) { throw new RuntimeException("有IO操作， 不能在主线程进行"); }
        }

        final byte[] bytes;
        {
            final FileLocation location = this.location;
            final int fileFrom = location.fileFrom;

            // fileFrom 0 reads an absolute path and 1 reads an asset; any other value throws.
            if (fileFrom == 0) { bytes = EncryptShaderUtil.instance.getBinFromFullPath(location.path); }
            else if (fileFrom == 1) { bytes = EncryptShaderUtil.instance.getBinFromAsset(location.path); }
            else { throw new RuntimeException("should not reach here."); }
        }

        // A missing or empty model file leaves loaded false, so segment returns its input
        // unchanged and release does nothing.
        if (bytes == null || bytes.length == 0) { return; }

        if (sized) {
            // Each side is rounded down to a multiple of 32 with a floor of 32, e.g. 500x90
            // becomes 480x64 and a width of 20 becomes 32.
            int width = (this.width / 32) * 32;
            if (width < 32) { width = 32; }
            int height = (this.height / 32) * 32;
            if (height < 32) { height = 32; }

            modelHandle = SegmentHelper.nativeCreateSegModel3(modelType, bytes, width, height);
        }
        else {
            modelHandle = SegmentHelper.nativeCreateSegModel(modelType, bytes);
        }
        loaded = true;
    }

    public final Bitmap segment(Bitmap image) {
        {
            // owner-thread probe; the result is not used
            final Thread t = Thread.currentThread();
            t.equals(ownerThread);
        }
        // When not loaded, the input bitmap is returned as is, without the null and recycled
        // checks.
        if (loaded) {
            if (image == null) { throw new IllegalArgumentException("??? null"); }
            if (image.isRecycled()) { throw new IllegalArgumentException("??? recycled"); }

            // Output size comes from MathUtil.fitSize given the input aspect ratio and an area of
            // 512*512; a non-positive result falls back to 1x1.
            Size2 rst = MathUtil.fitSize(image.getWidth() * 1.0f / image.getHeight(), 512 * 512);
            if (rst.width <= 0 || rst.height <= 0) { rst = new Size2(1, 1); }

            Bitmap out = Bitmap.createBitmap(rst.width, rst.height, Bitmap.Config.ARGB_8888);
            // The native call writes the result into out, which replaces the return value; the
            // input bitmap is not recycled here.
            SegmentHelper.nativeApplySegModel2(modelHandle, image, image.getWidth(), image.getHeight(), PixelType.PIXEL_RGBA.getId(), out, out.getWidth(), out.getHeight(), new int[0], false);
            image = out;
        }
        return image;
    }

    public final void release() {
        {
            // owner-thread probe; the result is not used
            final Thread t = Thread.currentThread();
            t.equals(ownerThread);
        }
        if (loaded) {
            // Clearing loaded lets a later load create a new handle instead of returning early.
            SegmentHelper.nativeDestroySegModel(modelHandle);
            loaded = false;
        }
    }

}
