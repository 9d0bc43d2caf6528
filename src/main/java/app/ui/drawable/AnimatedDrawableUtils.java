/*
 * Makes an AnimatedImageDrawable loop without end by setting its repeat count to -1.
 */
package app.ui.drawable;

import android.graphics.drawable.AnimatedImageDrawable;

public final class AnimatedDrawableUtils {

    public static void setLoopForever(AnimatedImageDrawable drawable) {
        int repeatCount = -1;
        drawable.setRepeatCount(repeatCount);
    }
}
