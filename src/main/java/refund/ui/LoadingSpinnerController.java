/*
 * Toggles a loading overlay: while loading it shows the container and rotates the spinner image,
 * and otherwise it hides the container and stops the rotation.
 */
package refund.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.prilaren.feedback.R;

public final class LoadingSpinnerController {
    public ImageView spinner;
    public View container; // 用来屏蔽点击事件

    public final void setLoading(boolean loading) {
        container.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Giving the container a listener makes it clickable; a new listener is set on every call
        // and replaces the previous one.
        container.setOnClickListener(new NoOpClickListener2());
        if (loading) {
            // Skipping when an animation is already attached keeps repeated setLoading(true) calls
            // from restarting the rotation.
            if (spinner.getAnimation() == null) {
                Animation rotate = AnimationUtils.loadAnimation(spinner.getContext(), R.anim.rotate_forever);
                rotate.setInterpolator(new LinearInterpolator());
                spinner.startAnimation(rotate);
            }
        } else {
            spinner.clearAnimation();
        }
    }
}
