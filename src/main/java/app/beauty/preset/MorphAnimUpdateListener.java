/*
 * Drives the morph effect frame by frame. Each animated value is written to the render model as
 * the morph intensity, and a SCALE event is then dispatched so the edit page reacts.
 */
package app.beauty.preset;

import android.animation.ValueAnimator;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;

public final class MorphAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RenderModel renderModel;
    public final BaseEditPageContext context;

    public MorphAnimUpdateListener(RenderModel renderModel, BaseEditPageContext context) {
        this.renderModel = renderModel;
        this.context = context;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast assumes a float-valued animator such as the one MorphAnimator creates.
        float f = (Float) animator.getAnimatedValue();
        this.renderModel.setMorphIntensity(f);
        Event e = Event.EventPresets.SCALE;
        this.context.dispatchEvent(e);
    }
}
