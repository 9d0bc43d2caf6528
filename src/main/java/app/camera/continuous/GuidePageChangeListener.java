/*
 * Keeps the guide's indicator row in step with the pager: each page change clears all indicators
 * and then selects the one at the new position.
 */
package app.camera.continuous;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

public final class GuidePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ContinuousShootGuide guide;

    public GuidePageChangeListener(ContinuousShootGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onPageSelected(int position) {
        ContinuousShootGuide guide = this.guide;
        guide.clearIndicators();
        guide.indicators.get(position).setSelected(true);
    }

}
