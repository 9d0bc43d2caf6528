/*
 * Turns a three-plane YUV image into one NV21 byte array and swaps aspect ratios for quarter
 * turns. toNv21 copies luma row by row without padding, then writes chroma as alternating V and U
 * bytes sampled by pixel stride.
 */
package app.camera.frame;

import android.media.Image;
import android.util.Rational;

import java.nio.ByteBuffer;

import app.dispatch7.ImageProxy;
import app.dispatch7.ImageProxyImpl;

public final class ImageConverter {
    public static byte[] toNv21(ImageProxy image) {
        ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
        ImageProxy.PlaneProxy uPlane = image.getPlanes()[1];
        ImageProxy.PlaneProxy vPlane = image.getPlanes()[2];

        ByteBuffer yBuffer = ((ImageProxyImpl.PlaneImpl) yPlane).plane.getBuffer();
        ByteBuffer uBuffer = ((ImageProxyImpl.PlaneImpl) uPlane).plane.getBuffer();
        ByteBuffer vBuffer = ((ImageProxyImpl.PlaneImpl) vPlane).plane.getBuffer();

        // Rewinding starts each copy at the first byte, whatever position an earlier read left
        // behind.
        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();

        int ySize = yBuffer.remaining();

        int position = 0;
        // Luma bytes plus half of width times height for chroma: 640x480 with unpadded rows gives
        // 307200 + 153600 = 460800.
        byte[] nv21 = new byte[ySize + (image.getWidth() * image.getHeight() / 2)];

        // Add the full y buffer to the array. If rowStride > width, the row padding is skipped.
        for (int row = 0; row < image.getHeight(); row++) {
            yBuffer.get(nv21, position, image.getWidth());
            position += image.getWidth();
            // Moves from the end of the copied row to the next row's start: width 640, stride 704
            // goes from 640 to 704. Capping at ySize keeps a last row without padding from setting
            // a position past the limit.
            yBuffer.position(
                    Math.min(ySize, yBuffer.position() - image.getWidth()
                            + (((ImageProxyImpl.PlaneImpl) yPlane).plane.getRowStride())));
        }

        int chromaHeight = image.getHeight() / 2;
        int chromaWidth = image.getWidth() / 2;
        Image.Plane vImagePlane = ((ImageProxyImpl.PlaneImpl) vPlane).plane;
        int vRowStride = vImagePlane.getRowStride();
        Image.Plane uImagePlane = ((ImageProxyImpl.PlaneImpl) uPlane).plane;
        int uRowStride = uImagePlane.getRowStride();
        int vPixelStride = vImagePlane.getPixelStride();
        int uPixelStride = uImagePlane.getPixelStride();

        byte[] vRow = new byte[vRowStride];
        byte[] uRow = new byte[uRowStride];

        // Interleave the v and u planes, filling up the rest of the buffer. Use two line buffers to
        // perform faster bulk gets from the byte buffers.
        for (int row = 0; row < chromaHeight; row++) {
            // The final chroma row can be shorter than the row stride, so only the bytes left are
            // read.
            vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()));
            uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()));
            int vPos = 0;
            int uPos = 0;
            // Samples sit pixelStride bytes apart: stride 2 takes offsets 0, 2, 4 and so on,
            // writing V before U.
            for (int col = 0; col < chromaWidth; col++) {
                nv21[position++] = vRow[vPos];
                nv21[position++] = uRow[uPos];
                vPos += vPixelStride;
                uPos += uPixelStride;
            }
        }

        return nv21;
    }

    public static Rational swapForRotation(int rotationDegrees, Rational sourceRatio) {
        // A quarter turn swaps the terms, so 4/3 at 90 gives 3/4; a null ratio comes back
        // unchanged.
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            if (sourceRatio != null) {
                return new Rational(
                        /* numerator= */ sourceRatio.getDenominator(),
                        /* denominator= */ sourceRatio.getNumerator());
            }
            return sourceRatio;
        } else {
            return new Rational(
                    /* numerator= */ sourceRatio.getNumerator(),
                    /* denominator= */ sourceRatio.getDenominator());
        }
    }
}
