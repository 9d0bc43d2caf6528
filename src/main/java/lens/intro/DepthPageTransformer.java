/*
 * Scales ViewPager pages by their offset from the center: the centered page is shown at full size,
 * pages shrink linearly to 0.8 at one page away, and they stay at 0.8 beyond that.
 */
package lens.intro;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 1f;
    private static final float SCALE_RANGE = 0.2f;
    private static final float ALPHA_RANGE = 0f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away get the same values the in-range formula reaches at ±1.
        if (position < -1 || position > 1) {
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // Both branches of the ternary below equal 1 - 0.2 × |position|, so -0.5 and 0.5 both
            // give 0.9. With ALPHA_RANGE at 0, alpha stays at MIN_ALPHA, which is 1.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            // 计算缩放比例
            float scale = (position < 0) ? 1 + SCALE_RANGE * position : 1 - SCALE_RANGE * position;

            // 计算透明度
            float alpha = MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * ALPHA_RANGE;

            // 设置视图属性
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(alpha);
        }
    }
}
