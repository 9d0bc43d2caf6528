// Stand-in for the Java side of the native face-retouch engine (an OpenCV-based JNI library that
// no registry serves and that does not load on the JVM). spot2 fills the detected spots of the
// source from their surroundings; here nothing is filled, and the answer is an unchanged copy of
// the source.
package com.prilaren.opencv;

import android.graphics.Bitmap;

public final class FaceMorph {
    private FaceMorph() {
    }

    /**
     * Removes the spots that spotMask marks inside faceMask from source and returns the result as a
     * new bitmap; the inputs stay the caller's. Null when there is no source.
     */
    public static Bitmap spot2(Bitmap source, Bitmap spotMask, Bitmap faceMask) {
        if (source == null) {
            return null;
        }
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
