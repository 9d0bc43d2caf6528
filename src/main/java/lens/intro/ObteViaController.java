/*
 * Plays a 300 ms animation that shrinks the intro pager to nothing while moving its center toward
 * a point 17 dp in from the bottom menu's right edge, and removes the intro view from a parent.
 * startIntroAnimation reads the activity through the held page context. A listener restores the
 * pager's transform when the animation ends. removeIntroView clears introBinding, which that
 * listener checks before touching the view.
 */
package lens.intro;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;

import app.context.ScreenUtil;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.databinding.PageEditCalvaVoIntroduceViewBinding;

public final class ObteViaController {

    public PageContextHolder context;
    public PageEditCalvaVoIntroduceViewBinding introBinding;

    /**
     * Needs context and introBinding to be set, and returns without animating when the page has no
     * activity.
     */
    public static void startIntroAnimation(final ObteViaController controller) {
        EditActivity activity = controller.context.pageContext.getActivity();
        if (activity == null) {
            return;
        }
        BottomMenuContainer bottomMenuContainer = activity.binding.bottomMenuContainer;

        // vpLensIntroduce 动画起始点坐标（中心点）
        int viewTopY = controller.introBinding.vpLensIntroduce.getTop();
        int viewHalfHeight= controller.introBinding.vpLensIntroduce.getHeight()/2;
        // The start point is the pager's vertical center in parent coordinates; for example, a top
        // of 200 and a height of 600 give 500.
        int viewCenterY = viewTopY + viewHalfHeight;

        // 起始点横坐标及动画终点坐标
        int viewCenterX = ScreenUtil.getScreenWidth()/2;
        // The target sits 17 dp below the highest child-menu top and 17 dp left of the container's
        // right edge, while X starts from half the screen width. At 1080 px wide and 3× density,
        // 17 dp is 51 px, so translationX ends at 1029 - 540 = 489.
        int styleButtonEndY = controller.introBinding.getRoot().getHeight()
                - bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom()
                + ScreenUtil.dpToPx(17f);
        int styleButtonEndX = bottomMenuContainer.getWidth() - ScreenUtil.dpToPx(17f);

        AnimatorSet animatorSet = new AnimatorSet();
        // Translations are offsets from the start point, so the pager's center travels toward the
        // target while scale shrinks the view about its pivot.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(controller.introBinding.vpLensIntroduce,
                "translationX", 0f, styleButtonEndX - viewCenterX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(controller.introBinding.vpLensIntroduce,
                "translationY", 0f, styleButtonEndY - viewCenterY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(controller.introBinding.vpLensIntroduce,
                "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(controller.introBinding.vpLensIntroduce,
                "scaleY", 1f, 0f);
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY);
        animatorSet.setDuration(300);
        animatorSet.start();
        // The listener is added after start, and the end callback still arrives because it fires
        // 300 ms later.
        animatorSet.addListener(new ObteViaAnimatorListener(controller));
    }


    /**
     * Does nothing while context is null, even if a binding exists. Exceptions from removal are
     * swallowed, and the binding is dropped either way, so the end listener skips its reset.
     */
    public void removeIntroView(ViewGroup edit) {
        if (context == null) {
            return;
        }
        if (introBinding != null) {
            try {
                edit.removeView(introBinding.getRoot());
            } catch (Exception e) {
                // do nothing
            }
            introBinding = null;
        }
    }

    public void setContext(PageContextHolder context) {
        this.context = context;
    }
}
