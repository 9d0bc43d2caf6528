/*
 * Wraps a FloatEvaluator for animating Float values; floatEvaluator must be assigned before the
 * first evaluate call, since nothing here creates it.
 */
package app.fab.anim;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

/**
 * 如果插值结果小于0.1，用0替换
 */
public final class ThresholdFloatEvaluator implements TypeEvaluator {
    public FloatEvaluator floatEvaluator;

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // With start 0, end 1 and fraction 0.05, the result 0.05 becomes 0, while exactly 0.1 is
        // kept; negative results also become 0.
        float floatResult = floatEvaluator.evaluate(fraction, (Float) startValue, (Float) endValue);
        if (floatResult < 0.1f) {
            floatResult = 0;
        }
        return floatResult;
    }
}
