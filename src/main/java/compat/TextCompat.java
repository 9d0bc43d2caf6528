/*
 * Static helpers wrapping two framework calls: building PrecomputedText parameters from a paint,
 * and setting an ImageDecoder's memory policy to MEMORY_POLICY_LOW_RAM.
 */
package compat;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextCompat {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void disableMemoryLimit(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

}
