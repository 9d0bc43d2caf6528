/*
 * Converts a value into a progress fraction and a color temperature in kelvin through one
 * piecewise-linear curve, and converts progress back again. toProgress and toKelvin first invert
 * the input, then pick one of seven segments by shared breakpoints and interpolate within it using
 * remap. fromProgress walks the same segments in reverse without inverting. The class also reports
 * named anomalies to analytics and, as a Glide transcoder, turns a GIF drawable's buffer into
 * bytes.
 */
package tracking;

import analytics2.Analytics;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;


import kotlin.math.MathKt;

/**
 * The curve helpers are static and need no instance; only transcode uses the Glide transcoder
 * contract.
 */
public class ColorTempTransform implements ResourceTranscoder<GifDrawable, byte[]> {
    public static ColorTempTransform instance;

    // Maps the inverted value (0.25..1) piecewise onto a 0..1 progress
    public static float toProgress(float value) {
        float inverted = 1.0F - value;
        // Each segment covers one seventh of progress. For example, value 0.5 inverts to 0.5,
        // lands in the 0.4375..0.5245 segment with t of about 0.718, and gives a progress of about
        // 0.388. Inputs above 0.75 invert below 0.25 and extrapolate below 0.
        return inverted < 0.375F ? remap(inverted, 0.25F, 0.375F, 0.0F, 0.14285715F)
                : inverted < 0.4375F ? remap(inverted, 0.375F, 0.4375F, 0.14285715F, 0.2857143F)
                : inverted < 0.5245F ? remap(inverted, 0.4375F, 0.5245F, 0.2857143F, 0.42857143F)
                : inverted < 0.651F ? remap(inverted, 0.5245F, 0.651F, 0.42857143F, 0.5714286F)
                : inverted < 0.75F ? remap(inverted, 0.651F, 0.75F, 0.5714286F, 0.71428573F)
                : inverted < 0.85F ? remap(inverted, 0.75F, 0.85F, 0.71428573F, 0.85714287F) : remap(inverted, 0.85F, 1.0F, 0.85714287F, 1.0F);
    }

    // Linear interpolation of value from [inStart, inEnd] to [outStart, outEnd]
    public static float remap(float value, float inStart, float inEnd, float outStart, float outEnd) {
        // t is the fraction of the way through the input span, and values outside that span are
        // not clamped, so they extrapolate. Every caller passes distinct bounds, so the division
        // is never by zero.
        float t = (value - inStart) / (inEnd - inStart);
        // The weighted-sum form makes t = 0 yield exactly outStart and t = 1 yield exactly outEnd.
        return outEnd * t + (1.0F - t) * outStart;
    }

    // Maps the inverted value (0.25..1) piecewise onto a temperature from 10000 K down to 2000 K
    public static int toKelvin(float value) {
        float inverted = 1.0F - value;
        // Uses the same breakpoints as toProgress, so a value's progress and kelvin come from the
        // same segment. For example, value 0.5 gives 4800·0.718 + 6500·0.282 ≈ 5278.7, which
        // rounds to 5279 K.
        return inverted < 0.375F ? MathKt.roundToInt(remap(inverted, 0.25F, 0.375F, 10000.0F, 8000.0F))
                : inverted < 0.4375F ? MathKt.roundToInt(remap(inverted, 0.375F, 0.4375F, 8000.0F, 6500.0F))
                : inverted < 0.5245F ? MathKt.roundToInt(remap(inverted, 0.4375F, 0.5245F, 6500.0F, 4800.0F))
                : inverted < 0.651F ? MathKt.roundToInt(remap(inverted, 0.5245F, 0.651F, 4800.0F, 4000.0F))
                : inverted < 0.75F ? MathKt.roundToInt(remap(inverted, 0.651F, 0.75F, 4000.0F, 3200.0F))
                : inverted < 0.85F ? MathKt.roundToInt(remap(inverted, 0.75F, 0.85F, 3200.0F, 2500.0F))
                : MathKt.roundToInt(remap(inverted, 0.85F, 1.0F, 2500.0F, 2000.0F));
    }

    // Maps a 0..1 progress back onto the inverted value range (0.25..1)
    public static float fromProgress(float progress) {
        // Reverses toProgress segment by segment, so fromProgress(toProgress(v)) returns 1 − v,
        // the inverted value, up to float rounding. Subtract the result from 1 to recover v.
        return progress < 0.14285715F ? remap(progress, 0.0F, 0.14285715F, 0.25F, 0.375F)
                : progress < 0.2857143F ? remap(progress, 0.14285715F, 0.2857143F, 0.375F, 0.4375F)
                : progress < 0.42857143F ? remap(progress, 0.2857143F, 0.42857143F, 0.4375F, 0.5245F)
                : progress < 0.5714286F ? remap(progress, 0.42857143F, 0.5714286F, 0.5245F, 0.651F)
                : progress < 0.71428573F ? remap(progress, 0.5714286F, 0.71428573F, 0.651F, 0.75F)
                : progress < 0.85714287F ? remap(progress, 0.71428573F, 0.85714287F, 0.75F, 0.85F) : remap(progress, 0.85714287F, 1.0F, 0.85F, 1.0F);
    }

    // The old camera page's white-balance dial reads its 0..1 turn through the same curve.
    public static float curveToSlider(float progress) {
        return fromProgress(progress);
    }

    /**
     * Wraps name in a fixed prefix and suffix to build the error event name; a null name is
     * concatenated as the text null.
     */
    public static void reportAnomaly(String name) {
        Analytics.trackError("实时响应图_" + name + "_异常");
    }

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> resource, Options options) {
        // Reads the GIF drawable's underlying byte buffer and wraps the bytes as a Glide resource;
        // options are ignored.
        return new BytesResource(ByteBufferUtil.toBytes(resource.get().getBuffer()));
    }
}
