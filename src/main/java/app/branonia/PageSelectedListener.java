/*
 * Copies the pager's selection into the session. The pager's current item is read instead of the
 * callback's position. selectedIndex is updated and a page event posted only when the index
 * changed, so reselecting the same page posts nothing.
 */
package app.branonia;

import androidx.viewpager2.widget.ViewPager2;

public final class PageSelectedListener extends ViewPager2.OnPageChangeCallback {
    public final BranoNiaOverlay host;

    @Override
    public final void onPageSelected(int position) {
        BranoNiaSession branoNiaSession = this.host.viewModel;
        int currentItem = this.host.binding.vpFrame.getCurrentItem();
        if (currentItem != branoNiaSession.selectedIndex) {
            branoNiaSession.selectedIndex = currentItem;
            branoNiaSession.postPageEvent();
        }
    }

    public PageSelectedListener(BranoNiaOverlay branoNiaOverlay) {
        this.host = branoNiaOverlay;
    }
}
