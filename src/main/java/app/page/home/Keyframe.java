/*
 * Holds one keyframe of a Lottie composition: start and end values, an optional interpolator, and
 * start and end frames. Start and end progress map the frames onto the composition's 0-to-1 span.
 * Both are computed on first call and cached, with Float.MIN_VALUE meaning not yet computed. The
 * single-value constructor builds a keyframe that needs no composition.
 */
package app.page.home;

import com.airbnb.lottie.LottieComposition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe<T> {
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    public PointF startPathPoint = null;
    public PointF endPathPoint = null;
    public final LottieComposition composition;

    public Keyframe(LottieComposition cachedItem, T t, T t2, Interpolator interpolator, float f, Float f2) {
        this.composition = cachedItem;
        this.startValue = t;
        this.endValue = t2;
        this.interpolator = interpolator;
        this.startFrame = f;
        this.endFrame = f2;
    }

    /**
     * Start and end hold the same object. The interpolator is null, so isStatic is true, and with
     * no composition the progress getters return 0 and 1.
     */
    public Keyframe(T t) {
        this.composition = null;
        this.startValue = t;
        this.endValue = t;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }
        // Example: a composition spanning frames 0 to 100 and startFrame 25 give (25 - 0) / (100 -
        // 0) = 0.25.
        if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - this.composition.getStartFrame()) / (this.composition.getEndFrame() - this.composition.getStartFrame());
        }
        return this.startProgress;
    }

    public final float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A null endFrame gives an end progress of 1.
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // The keyframe's length is added as a share of the composition: startFrame 25 and
                // endFrame 75 on frames 0 to 100 give 0.25 + 50 / 100 = 0.75.
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / (this.composition.getEndFrame() - this.composition.getStartFrame()));
            }
        }
        return this.endProgress;
    }

    /**
     * True for the single-value constructor and for any keyframe built with a null interpolator.
     */
    public final boolean isStatic() {
        return this.interpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
