/*
 * Holds two native models behind static handles, each guarded by its own lock: an inpainting model
 * used by inpaintAndComposite, and a segmentation model used by runSegmentation. Each model is
 * created lazily under its lock on first use, and a handle of -1 means none is available.
 * inpaintAndComposite finds the mask's bounding box and crops a region around it. It scales the
 * crop and mask to 512x512 for the model and blurs the mask. It then weights the model output by
 * that mask and draws it back into dst over the crop area. SegmentSession.release destroys the
 * segmentation model under segLock and resets its flag, so a later call reloads it.
 */
package app.geometry3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.prilaren.jni.segment.SegmentHelper;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import com.prilaren.jni.segment.PixelType;
import app.shader.asset.EncryptedAssetLoader;
import app.util3.BitmapRecycler;

public final class SegmentInpaintTool {
    // 图片分割
    public static volatile long segHandle = -1;
    /**
     * Set after the first creation attempt even if the handle stayed -1, so a failed creation is
     * not retried until the flag is cleared.
     */
    public static volatile boolean segLoaded;
    // 图片修补
    public static volatile long inpaintHandle = -1;
    public static volatile boolean inpaintLoaded;
    public static volatile long matteHandle = -1;
    public static volatile boolean matteLoaded;

    public final static Object inpaintLock = new Object();
    public final static Object segLock = new Object();
    public final static Object matteLock = new Object();

    /**
     * Does nothing unless all three bitmaps pass isValid; a mask of a different size is first
     * scaled to src's dimensions.
     */
    public static void inpaintAndComposite(Bitmap src, Bitmap srcMask, Bitmap dst) {
        if (BitmapRecycler.isValid(src) && BitmapRecycler.isValid(srcMask) && BitmapRecycler.isValid(dst)) {
            Bitmap alignedMask = srcMask;
            if (src.getHeight() != srcMask.getHeight() || src.getWidth() != srcMask.getWidth()) {
                alignedMask = BitmapRecycler.scale(srcMask, src.getWidth(), src.getHeight(), false);
            }

            // 检测蒙版边界框
            Mat thresholdMat = new Mat();
            Utils.bitmapToMat(alignedMask, thresholdMat);
            if (thresholdMat.channels() > 1) {
                Imgproc.cvtColor(thresholdMat, thresholdMat, Imgproc.COLOR_RGBA2GRAY);
            }
            // Threshold 0 turns every nonzero pixel into 255, and boundingRect then covers all
            // marked pixels. The binarized result is written back into alignedMask, which is the
            // caller's srcMask when no scaling was needed.
            Imgproc.threshold(thresholdMat, thresholdMat,0.0, 255.0, Imgproc.THRESH_BINARY);
            Rect boundingBox = Imgproc.boundingRect(thresholdMat);
            Utils.matToBitmap(thresholdMat, alignedMask);
            thresholdMat.release();
            double boxX = boundingBox.x, boxY = boundingBox.y;
            double boxWidth = boundingBox.width, boxHeight = boundingBox.height;
            // The kernel formula below divides and multiplies by this value, so it cancels out of
            // the result.
            double diagonal = Math.sqrt(boxWidth * boxHeight);
            // An empty mask leaves dst unchanged.
            if (boxWidth == 0 || boxHeight == 0) {
                if (alignedMask != srcMask) {
                    BitmapRecycler.recycle(alignedMask);
                }
                return;
            }

            // 扩展裁剪区域
            double cropWidth = 2 * boxWidth;
            if (cropWidth < 512) {
                cropWidth = 512;
            }
            double cropHeight = 2 * boxHeight;
            if (cropHeight < 512) {
                cropHeight = 512;
            }
            double cropX = boxX + 0.5 * boxWidth - 0.5 * cropWidth;
            double cropY = boxY + 0.5 * boxHeight - 0.5 * cropHeight;
            if (cropX + cropWidth > alignedMask.getWidth()) {
                cropX = alignedMask.getWidth() - cropWidth;
            }
            if (cropX < 0) {
                cropWidth = Math.min(cropWidth, alignedMask.getWidth());
                cropX = 0;
            }
            if (cropY + cropHeight > alignedMask.getHeight()) {
                cropY = alignedMask.getHeight() - cropHeight;
            }
            if (cropY < 0) {
                cropHeight = Math.min(cropHeight, alignedMask.getHeight());
                cropY = 0;
            }

            // 模糊核大小取奇数
            int kernel = (int) Math.round(diagonal / 512.0 * 21.0 / diagonal * Math.sqrt(cropWidth * cropHeight) / 2.0);
            kernel = kernel * 2 + 1;
            android.graphics.Rect cropBound = new android.graphics.Rect((int) cropX, (int) cropY, (int) (cropX + cropWidth), (int) (cropY + cropHeight));
            // createBitmap may return src itself for a full-size region, which is why the flag
            // passed to scale compares cropped with src.
            Bitmap cropped = Bitmap.createBitmap(src, (int) cropX, (int) cropY, (int) cropWidth, (int) cropHeight);
            Bitmap maskCropped = Bitmap.createBitmap(alignedMask, (int) cropX, (int) cropY, (int) cropWidth, (int) cropHeight);

            // 准备512*512的输入数据
            Bitmap good = BitmapRecycler.scale(cropped, 512, 512, src != cropped);
            Bitmap mask = BitmapRecycler.scale(maskCropped, 512, 512, true);

            // 对蒙版进行模糊
            Mat destination = new Mat();
            Utils.bitmapToMat(mask, destination);
            // Blurring softens the mask edge so the patch fades into the original; destination
            // keeps this blurred 512x512 mask as the blend weight used later.
            Imgproc.GaussianBlur(destination, destination, new Size(kernel, kernel), 0);
            Utils.matToBitmap(destination, mask);

            Bitmap predict;
            synchronized (inpaintLock) {
                if (!inpaintLoaded) {
                    // inpaintLoaded is set only when the asset bytes are non-null, so a missing
                    // asset is retried on every call.
                    byte[] modelBuf = EncryptedAssetLoader.loadBinAsset("ef794a8e99d9c3b3a011ed3e41f2a7d0");
                    if (modelBuf != null) {
                        inpaintHandle = SegmentHelper.nativeCreateInpaintModel(301, modelBuf);
                        inpaintLoaded = true;
                    }
                }
                // Without a model, the intermediate bitmaps and the Mat are freed and dst is left
                // untouched.
                if (inpaintHandle == -1) {
                    destination.release();
                    if (alignedMask != srcMask) {
                        BitmapRecycler.recycle(alignedMask);
                    }
                    BitmapRecycler.recycle(mask);
                    BitmapRecycler.recycle(good);
                    return;
                }
                predict = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                // Runs while holding inpaintLock, so concurrent callers take turns on the shared
                // native model.
                SegmentHelper.nativeApplyInpaintModel(inpaintHandle,
                        good, good.getWidth(), good.getHeight(), PixelType.PIXEL_RGBA.getId(),
                        mask, mask.getWidth(), mask.getHeight(), PixelType.PIXEL_RGBA.getId(),
                        predict, predict.getWidth(), predict.getHeight());
            }
            //使用画笔 合成
            Canvas canvas = new Canvas(dst);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(true);
            // When dst is a separate bitmap, src is copied in first; when dst is src, drawing
            // happens in place.
            if (dst != src) {
                canvas.drawBitmap(src, 0, 0, paint);
            }
            Mat predictMat = new Mat();
            Utils.bitmapToMat(predict, predictMat);
            Imgproc.resize(predictMat, predictMat, new Size(destination.cols(), destination.rows()));
            predictMat.convertTo(predictMat, CvType.CV_32FC3, 1.0 / 255);
            destination.convertTo(destination, CvType.CV_32FC3, 1.0 / 255);
            // The mask's R, G, B and R channels are merged into four channels so the per-channel
            // multiply also scales alpha. Where the mask is 0 the output becomes fully
            // transparent, and drawing leaves dst unchanged there.
            List<Mat> ch = new ArrayList<>();
            Core.split(destination, ch);
            List<Mat> ch2 = new ArrayList<>();
            ch2.add(ch.get(0));
            ch2.add(ch.get(1));
            ch2.add(ch.get(2));
            ch2.add(ch.get(0));
            Core.merge(ch2, destination);
            for (Mat m : ch) {
                m.release();
            }
            Core.multiply(destination, predictMat, predictMat);
            predictMat.convertTo(predictMat, CvType.CV_8UC4, 255);
            // 把抠出再合成
            Bitmap temp = Bitmap.createBitmap(predictMat.cols(), predictMat.rows(), Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(predictMat, temp);
            predictMat.release();
            // Scales the 512x512 result back to the crop's original size and position.
            canvas.drawBitmap(temp, new android.graphics.Rect(0, 0, temp.getWidth(), temp.getHeight()), cropBound, paint);
            temp.recycle();
            destination.release();
            if (alignedMask != srcMask) {
                BitmapRecycler.recycle(alignedMask);
            }
            BitmapRecycler.recycle(predict);
            if (mask != srcMask) {
                BitmapRecycler.recycle(mask);
            }
            if (good != src) {
                BitmapRecycler.recycle(good);
            }
        }
    }

    /**
     * Creates the segmentation model lazily under segLock, then applies it while still holding the
     * lock. Output is written into outputBuffer at 320x320, so the buffer must hold that much.
     * Nothing is written when no model exists.
     */
    public static void runSegmentation(byte[] labelBuf, int width, int height, ByteBuffer outputBuffer, PixelType format) {
        synchronized (segLock) {
            if (!segLoaded) {
                byte[] modelBuf = EncryptShaderUtil.instance.getBinFromAsset("skin/8e24949ec68646e5.dat");
                segHandle = SegmentHelper.nativeCreateSegModel2(202, modelBuf, 224);
                segLoaded = true;
            }
            if (segHandle == -1) {
                return;
            }
            SegmentHelper.nativeApplySegModel3(segHandle, labelBuf, width, height, format.getId(), outputBuffer, 320, 320, new int[0]);
        }
    }


}
