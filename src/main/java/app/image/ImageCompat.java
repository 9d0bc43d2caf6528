package app.image;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;

public final class ImageCompat {
    public static void disableRepeat(AnimatedImageDrawable d) {
        // A repeat count of zero plays the animation once with no repeats.
        d.setRepeatCount(0);
    }

    // Throws a ClassCastException unless the object is an ImageDecoder.Source.
    public static void asImageSource(Object s) {
        ImageDecoder.Source source = (ImageDecoder.Source) s;
    }
}
