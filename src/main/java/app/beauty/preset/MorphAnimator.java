/*
 * Plays a 1200 ms morph-in animation on the edit page's render model, using
 * MorphAnimUpdateListener for each frame. When the animation ends it pins the intensity at 1 and
 * runs any pending action once. If the page is still open it also queues a cache-fill task on the
 * navigator's settings panel, then dispatches a final SCALE event.
 */
package app.beauty.preset;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

import util.MainThread;
import app.filter.cache.CacheFillTask;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel;
import app.base.PageNavigator;
import process.BaseProcessContext;

public final class MorphAnimator {
    /**
     * One-shot hook run and cleared when a morph animation ends; at most one is held at a time.
     */
    public static Runnable pendingAction;

    public static void playMorphAnimation(BaseEditPageContext context) {
        RenderModel renderModel = context.renderModel;
        // Keyframes 0, 0 and 1 keep the value at 0 for the first half of the interpolated
        // fraction. Under the accelerating curve (t squared) that fraction reaches 0.5 at about
        // 0.71 of the duration, so the value stays 0 for roughly 850 ms and then rises to 1.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 0f, 1f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new MorphAnimUpdateListener(renderModel, context));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Sets exactly 1 whatever value the final animated frame produced.
                renderModel.setMorphIntensity(1f);
                if (pendingAction != null) {
                    pendingAction.run();
                    // Cleared after running, so the action cannot fire again on a later animation.
                    pendingAction = null;
                }
                // No cache fill is queued for a page that has already finished, or when no
                // settings panel exists.
                if (!context.finished) {
                    // The preview's process context is the navigator's settings panel.
                    PageNavigator manager = PageNavigator.Holder.instance;
                    MainThread.assertMainThread();
                    BaseProcessContext processContext = manager.settingsPanel;
                    if (processContext != null) {
                        processContext.postTask(0, new CacheFillTask(19, processContext, context), false);
                    }
                }
                context.dispatchEvent(Event.EventPresets.SCALE);
            }
        });
        animator.setDuration(1200L);
        animator.start();
    }
}
