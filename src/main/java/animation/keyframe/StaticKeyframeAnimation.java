/*
 * Keyframe animation with no keyframes that holds one fixed value and reports it through the value
 * callback at any progress. Progress is stored but never changes the value, and end progress is
 * always 1.
 */
package animation.keyframe;

import app.page.home.HomePageBridge;
import app.page.home.Keyframe;

import java.util.Collections;

public final class StaticKeyframeAnimation<K, A> extends KeyframeAnimation<K, A> {

    public final A value;

    public StaticKeyframeAnimation(HomePageBridge callback, A value) {
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(callback);
        this.value = value;
    }



    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }



    @Override
    public final float getEndProgress() {
        return 1f;
    }

    @Override
    public final A getValue() {
        // Both arguments to store are the fixed value, so the result depends only on the callback
        // and not on progress.
        return (A) valueCallback.store(value, value);
    }


    @Override
    public final A getValueAtProgress(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    // Defers to the base class only while a value callback is set.
    @Override
    public final void recalculate() {
        if (valueCallback != null) {
            super.recalculate();
        }
    }
}
