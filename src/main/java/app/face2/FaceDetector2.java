/*
 * Detects faces in a bitmap and returns their landmark shapes. detectFaces turns the bitmap into
 * RGBA bytes, shrinking it to about one megapixel when it is larger. It copies the VNN models from
 * assets to the external files dir on first use, then creates, runs and destroys a 278-point face
 * handle on every call. Each face's landmarks are repacked into a 280-point ShapeFrame with its
 * bounding box, and the frames are sorted into a FrameSequence. detect turns that sequence into a
 * FaceResult, and getFaceCenters reduces it to box centres.
 */
package app.face2;

import util.MessageHelper;
import util2.FileUtils2;
import analytics2.Analytics;
import app.media3.SizeInt;
import chunk.TrackComparator;
import facedata.FaceInfo;
import facedata.FaceResult;
import tracking2.FrameSequence;
import tracking2.ShapeFrame;
import dordavia.LandmarkIndices;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

import com.duowan.vnnlib.VNN;
import com.weltetec.depthEditor.app.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class FaceDetector2
{
    /**
     * Writes four bytes per pixel in R, G, B, A order, row by row with the width as stride; an
     * ARGB pixel 0x80FF0000 becomes FF, 00, 00, 80.
     */
    public static byte[] toRgbaBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        byte[] data = new byte[size * 4];
        int[] pixels = new int[size];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < size; i++) {
            int pixel = pixels[i];
            int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel), a = Color.alpha(pixel);
            int pixelIndex = i * 4;
            data[pixelIndex] = (byte) r;
            data[pixelIndex + 1] = (byte) g;
            data[pixelIndex + 2] = (byte) b;
            data[pixelIndex + 3] = (byte) a;
        }
        return data;
    }

    public static FrameSequence detectFaces(App application, Bitmap bitmap) {
        Analytics.log("开始人脸识别");
        new Paint();
        VNN.VNN_FaceFrameDataArr facePointFrame = new VNN.VNN_FaceFrameDataArr();
        new VNN.VNN_FaceFrameDataArr();
        new VNN.VNN_ImageArr();
        new VNN.VNN_ImageArr();
        new VNN.VNN_ImageArr();
        new VNN.VNN_ImageArr();
        new VNN.VNN_GestureFrameDataArr();
        new VNN.VNN_ObjCountDataArr();
        new VNN.VNN_MultiClsTopNAccArr();
        new VNN.VNN_BodyFrameDataArr();
        String externalFilesDir = application.getExternalFilesDir((String) null).getAbsolutePath();
        if (!new File(MessageHelper.concatStrings(externalFilesDir, "/vnn_models")).exists()) {
            FileUtils2.copyAssets(application, "vnn_models", externalFilesDir + "/vnn_models");
        }
        // A handle of -1 makes the detection step below skip.
        int createFace = VNN.createFace(new String[]{MessageHelper.concatStrings(MessageHelper.concatStrings(externalFilesDir, "/vnn_models"), "/vnn_face278_data/face_mobile[1.0.0].vnnmodel")});
        Log.i("DordaVia", "createModels: mVnnID = " + createFace);
        int width = bitmap.getWidth();
        byte[] bArr;
        int imageWidth;
        int imageHeight;
        // Large images are scaled down to about one megapixel before detection
        if (bitmap.getHeight() * width > 1000000) {
            // Keeps d = width/height while making width*height about 1,000,000: for 4000x3000, d
            // is about 1.333, height = sqrt(750000) = 866 and width = 866*1.333 = 1154.
            double d = bitmap.getWidth() * 1.0f / bitmap.getHeight();
            SizeInt sizeInt = new SizeInt();
            sizeInt.height = (int) Math.sqrt(1000000 / d);
            sizeInt.width = (int) (sizeInt.height * d);
            bArr = null;
            try {
                Bitmap createBitmap = Bitmap.createScaledBitmap(bitmap, sizeInt.width, sizeInt.height, false);
                Bitmap copy = createBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // The scaled intermediate is recycled only when it is neither the input
                // (createScaledBitmap can return it unchanged) nor the copy, so the caller's
                // bitmap is never recycled here.
                if (!(createBitmap == bitmap || createBitmap == copy)) {
                    createBitmap.recycle();
                }
                bArr = toRgbaBytes(copy);
                if (copy != bitmap) {
                    copy.recycle();
                }
            } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
            }
            imageWidth = sizeInt.width;
            imageHeight = sizeInt.height;
        } else {
            // Small images go through an ARGB_8888 copy at full size, and only that copy is
            // recycled.
            Bitmap copy2 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            bArr = toRgbaBytes(copy2);
            if (copy2 != bitmap) {
                copy2.recycle();
            }
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        }
        VNN.VNN_Image vnn_image = new VNN.VNN_Image();
        vnn_image.width = imageWidth;
        vnn_image.height = imageHeight;
        vnn_image.data = bArr;
        vnn_image.ori_fmt = 0L;
        vnn_image.pix_fmt = 6;
        vnn_image.mode_fmt = 1;
        if (createFace != -1 && bArr != null) {
            // Cleared first so that only faces written by applyFaceCpu are counted.
            facePointFrame.facesNum = 0;
            VNN.setFacePoints(createFace, 278);
            VNN.applyFaceCpu(createFace, vnn_image, facePointFrame);
            if (vnn_image.mode_fmt == 0) {
                VNN.processFaceResultRotate(createFace, facePointFrame, 0);
            }
        }
        int count = facePointFrame.facesNum;
        ShapeFrame[] shapePoints = new ShapeFrame[count];
        FrameSequence shapePointFrame = null;
        int i = 0;
        for (; i < count; i++) {
            VNN.VNN_FaceFrameData vnn_facetrackframedata = facePointFrame.facesArr[i];
            if (vnn_facetrackframedata.faceLandmarksNum == 278) {
                // 560 floats hold 280 points: slots 0-105 take the landmarks listed in
                // LandmarkIndices.indices, then landmarks 104 to 277 fill slots 106 to 279, two
                // slots past their own index; landmark 104 lands in fArr[212] and fArr[213].
                float[] fArr = new float[560];
                for (int i2 = 0; i2 < 106; i2++) {
                    int i3 = LandmarkIndices.indices[i2];
                    fArr[i2 * 2] = vnn_facetrackframedata.faceLandmarks[i3 * 2];
                    fArr[(i2 * 2) + 1] = vnn_facetrackframedata.faceLandmarks[(i3 * 2) + 1];
                }
                for (int i4 = 104; i4 < vnn_facetrackframedata.faceLandmarksNum; i4++) {
                    fArr[(i4 * 2) + 4] = vnn_facetrackframedata.faceLandmarks[i4 * 2];
                    fArr[(i4 * 2) + 5] = vnn_facetrackframedata.faceLandmarks[(i4 * 2) + 1];
                }
                float[] fArr2 = new float[280];
                // Every point gets the value 1.0 in this second array, which is handed to
                // ShapeFrame with the points.
                Arrays.fill(fArr2,1.0f);
                // The box covers all 280 points as left, top, right, bottom; since maxx and maxy
                // start at 0, right and bottom are never negative.
                float maxx = 0.0f, maxy = 0.0f, minx = Float.MAX_VALUE, miny = Float.MAX_VALUE;
                for (int i5 = 0; i5 < 140*2; i5++) {
                    float v1 = fArr[i5*2], v2 = fArr[i5*2+1];
                    minx = Math.min(minx, v1);
                    miny = Math.min(miny, v2);
                    maxx = Math.max(maxx, v1);
                    maxy = Math.max(maxy, v2);
                }
                shapePoints[i] = new ShapeFrame(3, fArr,new float[]{minx,miny,maxx,maxy},fArr2);
            } else {
                break;
            }
        }
        // A face without all 278 landmarks leaves the result null
        if (i >= count) {
            // Frames are reordered by TrackComparator(3), so the sequence order need not match
            // detection order.
            Arrays.sort(shapePoints, new TrackComparator(3));
            shapePointFrame = new FrameSequence(count, shapePoints);
        }
        // Runs on every path, including when detection was skipped.
        VNN.destroyFace(createFace);
        Analytics.log("结束人脸识别");
        return shapePointFrame;
    }

    /**
     * The faces that detectFaces finds, each as its bounds (left, top, right, bottom) and its
     * landmarks; null when detection gives no result. The context leads to the application,
     * whose files dir holds the models.
     */
    public static FaceResult detect(Context context, Bitmap bitmap) {
        // The application context is cast to App, so any other Application class throws
        // ClassCastException here.
        FrameSequence sequence = detectFaces((App) context.getApplicationContext(), bitmap);
        if (sequence == null) {
            return null;
        }
        ArrayList<FaceInfo> faces = new ArrayList<>();
        for (int i = 0; i < sequence.count; i++) {
            ShapeFrame frame = sequence.frames[i];
            faces.add(new FaceInfo(frame.extra, frame.points, frame.pointCount));
        }
        return new FaceResult(faces);
    }

    /**
     * One PointF per frame, the centre of its extra bounds read as left, top, right, bottom:
     * bounds 100, 50, 300, 250 give (200, 150). A count of 0 gives an empty list, and a null
     * sequence throws.
     */
    public static ArrayList getFaceCenters(FrameSequence shapePointFrame) {
        ArrayList arrayList = new ArrayList();
        if (shapePointFrame.count > 0) {
            for (int i = 0; i < shapePointFrame.count; i++) {
                RectF rectF = new RectF();
                float[] bounds = shapePointFrame.frames[i].extra;
                rectF.left = bounds[0];
                rectF.top = bounds[1];
                rectF.right = bounds[2];
                rectF.bottom = bounds[3];
                arrayList.add(new PointF(rectF.centerX(), rectF.centerY()));
            }
        }
        return arrayList;
    }
}
