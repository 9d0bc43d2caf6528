package app.page.panel;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import analytics.ThreadUtils;
import anim.queue.AnimationQueue;
import app.base.PageEventSubscriber;
import app.base.PageNavigator;
import app.navbar.BasePageActivity;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

/**
 * Base panel
 * <p>
 * Responsibilities:
 * - Manage expand/collapse animation
 * - Disable activity touch during animation
 * - Delegate content binding to subclasses via createView/handleEvent
 *
 */
public abstract class Panel<S extends PanelState> {
    // Simple class name of this panel
    public final String simpleName = getClass().getSimpleName();
    // Current page state
    public S page;
    // Current expanded state
    public boolean expanded;

    /**
     * Re-enable activity touch once a panel animation has ended
     *
     * @param owner Panel
     */
    public static void lockTouchForAnimation(Panel owner) {
        // Passes true, so this re-enables touch. It returns silently when no BasePageContext or
        // activity is found.
        PageNavigator pages = PageNavigator.Holder.instance;
        if(pages.findPage(BasePageContext.class)==null)return;
        if(pages.findPage(BasePageContext.class).getActivity()==null)return;
        PageEventSubscriber menu = pages.findPage(BasePageContext.class).getActivity();
        if(menu instanceof BasePageActivity){
            BasePageActivity act = (BasePageActivity) menu;
            act.setActivityTouchEnabled2(true);
        }
    }

    public interface PanelCallback{
        void onShow();
        void onHide();
    }
    public PanelCallback callback = null;

    /**
     * Returns the layout-param height as is, which may be MATCH_PARENT or WRAP_CONTENT rather than
     * pixels. Override this when the height is not fixed.
     */
    public int measureHeight(View view) {
        ViewGroup.MarginLayoutParams lp=(ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return lp.height;
    }

    /**
     * Get the panel view in its container and animate it in or out
     *
     * @param event Event
     * @param parent parent container
     */
    public final void updatePanel(Event event, FrameLayout parent) {
        // With no state bound, updatePanel does nothing.
        if (page == null) {
            return;
        }
        if (page.visible) {
            // From collapsed to expanded
            ThreadUtils.assertMainThread();
            // expanded keeps repeated calls while visible from re-creating and re-animating the
            // view. handleEvent still runs on every call.
            if (!expanded) {
                expanded=true;
                View view = createView(parent);
                // The tag lets the view be traced back to this panel.
                view.setTag(this);
                view.setClickable(true);
                // Apply the measured height and start below the visible area
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.height = measureHeight(view);
                view.setLayoutParams(lp);
                // Starts fully below its own bottom edge. For example, a height of 400 and a
                // bottom margin of 20 start it 420 px down.
                float startOffset = lp.height + lp.bottomMargin;
                view.setTranslationY(startOffset);

                ValueAnimator anim = ValueAnimator.ofFloat(0, 1);
                anim.addUpdateListener(new PanelHideAnimator(this, startOffset, view));

                // Lock activity touch
                PageNavigator pages = PageNavigator.Holder.instance;
                // Unlike lockTouchForAnimation, this assumes a BasePageContext is registered. A
                // null from findPage would throw here.
                PageEventSubscriber menu = pages.findPage(BasePageContext.class).getActivity();
                if(menu instanceof BasePageActivity){
                    BasePageActivity act = (BasePageActivity) menu;
                    // Touch stays off until PanelShowEndListener.onAnimationEnd turns it back on.
                    act.setActivityTouchEnabled2(false);
                }

                // Set duration & listener
                anim.addListener(new PanelShowEndListener(this, view));
                // The duration comes from the state, 300 ms unless overridden.
                anim.setDuration(page.getAnimDuration());
                // Enqueue animation
                AnimationQueue.InstanceHolder.INSTANCE.enqueue(anim);
            }
            // Handle event
            handleEvent(event, page);
        } else {
            // From expanded to collapsed
            ThreadUtils.assertMainThread();
            // Collapses only once per expanded period. onCollapsed runs before the view is
            // fetched.
            if (expanded) {
                expanded=false;
                onCollapsed();
                // Create view and animate
                View view = createView(parent);
                // createView is called again to get the view that will slide out.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.height = measureHeight(view);
                // Uses the same distance formula as expanding, so the view leaves the way it came
                // in.
                float endOffset = lp.height + lp.bottomMargin;
                view.setTranslationY(0);

                ValueAnimator hideAnim = ValueAnimator.ofFloat(0, 1);
                hideAnim.addUpdateListener(new PanelShowAnimator(this, endOffset, view));
                hideAnim.setDuration(page.getAnimDuration());

                // Lock activity touch
                PageNavigator pages = PageNavigator.Holder.instance;
                PageEventSubscriber menu = pages.findPage(BasePageContext.class).getActivity();
                if(menu instanceof BasePageActivity){
                    BasePageActivity act = (BasePageActivity) menu;
                    act.setActivityTouchEnabled2(false);
                }

                // The end listener removes the view, passes parent to attachTo and re-enables
                // touch.
                hideAnim.addListener(new PanelHideEndListener(this, parent, view, endOffset));
                // Set duration
                hideAnim.setDuration(page.getAnimDuration());
                // Enqueue animation
                AnimationQueue.InstanceHolder.INSTANCE.enqueue(hideAnim);
            }
        }
    }

    /**
     * Hook for subclasses. The default does nothing.
     */
    public void onCollapsed(){}

    /**
     * Get the panel view inside the container
     *
     * @param root container of the panel
     * @return panel view
     */
    public abstract View createView(FrameLayout root);

    /**
     * Called with the container once the hide animation has finished
     *
     * @param parent parent container
     */
    public abstract void attachTo(ViewGroup parent);

    /**
     * Handle event and bind data
     *
     * @param event event
     * @param page  page state
     */
    public abstract void handleEvent(Event event, S page);
}
