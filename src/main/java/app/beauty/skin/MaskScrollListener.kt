/*
 * Keeps vMask in step with the parameter list's scroll position. It checks once when a scroll
 * settles and at most about every 30 ms while the list moves. Both callbacks read the page's
 * beautyLayoutManager, which createView assigns before adding this listener, and that order must
 * be kept. The throttle timestamp is the page's lastScrollTime.
 */
package app.beauty.skin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitSkinBinding

/**
 * Shows vMask when the first completely visible row is not the first one. Otherwise vMask is made INVISIBLE, which keeps its layout
 * space.
 */
class MaskScrollListener(
    private val binding: PageEditSecondLevelMenuPortraitSkinBinding,
    private val page: PortraitSkinPage
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            binding.vMask.run {
                // A result of -1, when no row is fully visible, also counts as scrolled.
                val hasScrolled = page.beautyLayoutManager.findFirstCompletelyVisibleItemPosition() != 0
                if (getVisibility() != View.VISIBLE && hasScrolled) {
                    setVisibility(View.VISIBLE)
                    return@run
                }
                if (getVisibility() != View.INVISIBLE && !hasScrolled) {
                    setVisibility(View.INVISIBLE)
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val currentTime = System.currentTimeMillis()
        // Frames arriving within 30 ms of the last check are skipped, and the idle callback still
        // sets the final state.
        if (currentTime - page.lastScrollTime > 30) {
            page.lastScrollTime = currentTime
            binding.vMask.run {
                val hasScrolled = page.beautyLayoutManager.findFirstCompletelyVisibleItemPosition() != 0
                if (getVisibility() != View.VISIBLE && hasScrolled) {
                    setVisibility(View.VISIBLE)
                } else if (getVisibility() != View.INVISIBLE && !hasScrolled) {
                    setVisibility(View.INVISIBLE)
                }
            }
        }
    }
}
