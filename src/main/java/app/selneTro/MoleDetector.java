/*
 * Finds moles inside detected face regions and paints them as filled red ellipses on a transparent
 * mask bitmap, which is saved to a file. detectMoles() loads the YOLOX network and wraps the RGBA
 * bytes in an OpenCV Mat. For each face box from the frame sequence, it widens the box, crops it
 * and runs detection on the crop. Each confident hit is mapped back into mask coordinates. The
 * call returns a PTMoleSegment holding a normalised rect for each face that had a mole. It returns
 * null when the net fails to load, when no faces are given, or when anything throws.
 */
package app.selneTro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import com.weltetec.moledetect.DetectedObj;
import com.weltetec.moledetect.YOLOXDetector;
import com.prilaren.beautycam.entity.detect.PTMoleSegment;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Rect;

import app.view.layout.BitmapUtils;
import geometry2.GeometryUtils;
import tracking2.FrameSequence;

public final class MoleDetector {

    /**
     * Set for the whole call and cleared in finally; a call that finds it set returns null at
     * once. Because the method is synchronized, other threads wait for the lock instead.
     */
    public volatile boolean matting = false;

    public final synchronized PTMoleSegment detectMoles(byte[] bitmapData, int width, int height, FrameSequence sequence, String resultFilePath) {
        if (matting) {
            return null;
        }
        matting = true;
        // netLoaded records whether finally still owes a releaseNet, so once initNet succeeds the
        // net is released exactly once.
        boolean netLoaded = false;
        try {
            if (!YOLOXDetector.initNet()) {
                return null;
            }
            netLoaded = true;
            if (sequence == null || sequence.count <= 0) {
                return null;
            }

            // bitmapData must hold width × height × 4 bytes, which are read row by row into a
            // 4-channel 8-bit Mat.
            Mat src = new Mat(height, width, CvType.CV_8UC4);
            src.put(0, 0, bitmapData);

            //限制moleBitmap的大小
            float maxTexSizeW = 1080;
            float maxTexSizeH = 1080;
            float[] params = {maxTexSizeW, maxTexSizeH};
            // The mask is at most 1080 on each side. A smaller source keeps its own size, and a
            // larger one takes the size that fitInside writes back into params.
            if (width > params[0] || height > params[1]) {
                GeometryUtils.INSTANCE.fitInside(width, height, params, params);
                maxTexSizeW = params[0];
                maxTexSizeH = params[1];
            } else {
                maxTexSizeW = width;
                maxTexSizeH = height;
            }

            int texWidth = Math.round(maxTexSizeW);
            int texHeight = Math.round(maxTexSizeH);
            PTMoleSegment segment = new PTMoleSegment();
            segment.faceCount = sequence.count;
            Bitmap bitmap = Bitmap.createBitmap(texWidth, texHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);

            Paint paint = new Paint();
            paint.setColor(0xffff0000);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(1.0f);

            for (int i = 0; i < sequence.count; i++) {
                // extra holds the face box as fractions of the image, in the order left, top,
                // right, bottom.
                float[] faceRect = sequence.frames[i].extra;
                int sx = Math.round(faceRect[0] * width);
                int sy = Math.round(faceRect[1] * height);
                int ex = Math.round(faceRect[2] * width);
                int ey = Math.round(faceRect[3] * height);
                // The box grows by 10% of its width on each side, 50% of its height above and 10%
                // below, and is then clamped to the image. Example: on a 1000 × 1000 image,
                // fractions 0.4, 0.3, 0.6, 0.5 give 400..600 × 300..500, which becomes 380..620 ×
                // 200..520.
                int deltaX = (int) (0.10f * Math.abs(ex - sx));
                int deltaY = (int) (0.50f * Math.abs(ey - sy));
                int deltaY2 = (int) (0.10f * Math.abs(ey - sy));
                sx -= deltaX;
                ex += deltaX;
                sy -= deltaY;
                ey += deltaY2;
                sx = Math.max(sx, 0);
                sy = Math.max(sy, 0);
                ex = Math.min(ex, width);
                ey = Math.min(ey, height);
                int w = ex - sx;
                int h = ey - sy;

                Rect imageRect = new Rect(sx, sy, w, h);
                org.opencv.core.Mat submatImage = src.submat(imageRect);
                Bitmap cropBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(submatImage, cropBitmap);
                submatImage.release();

                DetectedObj[] objArr = YOLOXDetector.detectMole(cropBitmap);
                cropBitmap.recycle();
                if (objArr != null && objArr.length != 0) {
                    boolean hasMole = false;
                    for (DetectedObj obj : objArr) {
                        // Hits with a probability below 0.1 are ignored.
                        if (obj.prob < 0.1) {
                            continue;
                        }
                        hasMole = true;

                        // Each hit is enlarged by a quarter of its size on every side. It is then
                        // mapped from crop pixels to source pixels by adding the crop origin, and
                        // from there to mask pixels.
                        float delWidth = obj.w * 0.25f;
                        float delHeight = obj.h * 0.25f;
                        float left = (imageRect.x + obj.x - delWidth) / width * texWidth;
                        float right = (imageRect.x + obj.x + obj.w + delWidth) / width * texWidth;
                        float top = (imageRect.y + obj.y - delHeight) / height * texHeight;
                        float bottom = (imageRect.y + obj.y + obj.h + delHeight) / height * texHeight;
                        canvas.drawArc(left, top, right, bottom, 0, 360, true, paint);
                    }
                    if (hasMole) {
                        // rectMap is keyed by face index and stores the crop area as fractions of
                        // the source image.
                        RectF areaRect = new RectF();
                        areaRect.left = imageRect.x / (width * 1.0f);
                        areaRect.top = imageRect.y / (height * 1.0f);
                        areaRect.right = (imageRect.x + imageRect.width) / (width * 1.0f);
                        areaRect.bottom = (imageRect.y + imageRect.height) / (height * 1.0f);
                        segment.rectMap.put(i, areaRect);
                    }
                }
            }
            src.release();
            YOLOXDetector.releaseNet();
            netLoaded = false;
            if (!segment.rectMap.isEmpty()) {
                boolean isSuccess = BitmapUtils.saveBitmap(resultFilePath, bitmap);
                // If saving fails, rectMap is emptied so the segment reports no mole regions. A
                // segment with an empty rectMap is still returned.
                if (isSuccess) {
                    segment.imagePath = resultFilePath;
                    segment.imageWidth = texWidth;
                    segment.imageHeight = texHeight;
                } else {
                    segment.rectMap.clear();
                }
            }
            bitmap.recycle();
            return segment;
        } catch (Throwable t) {
            // 任何异常都视为检测失败
        } finally {
            if (netLoaded) {
                YOLOXDetector.releaseNet();
            }
            matting = false;
        }
        return null;
    }

}
