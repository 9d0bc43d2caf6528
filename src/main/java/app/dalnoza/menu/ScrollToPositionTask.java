/*
 * Smoothly scrolls the flare list so the given item is centered, using the CenterLayoutManager's
 * own smooth scroller; it does nothing once the binding is gone.
 */
package app.dalnoza.menu;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneFlareBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

public final class ScrollToPositionTask implements Runnable {

    public final TuneFlareSubmenu owner;
    public final int position;

    public ScrollToPositionTask(TuneFlareSubmenu owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        TuneFlareSubmenu outer = owner;
        int position = this.position;
        PageEditSecondLevelMenuTuneFlareBinding binding = outer.binding;
        if (binding != null) {
            CenterLayoutManager layoutManager = outer.layoutManager;
            View rvFlare = binding.rvFlare;
            try {
                // The scroller is an inner class of the layout manager, so it is built from that
                // instance.
                RecyclerView.SmoothScroller smoothScroller = layoutManager.new CenterSmoothScroller(rvFlare.getContext());
                smoothScroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(smoothScroller);
            } catch (Exception e) {
                Log.e("CenterLayout", "", e);
            }
        }
    }
}
