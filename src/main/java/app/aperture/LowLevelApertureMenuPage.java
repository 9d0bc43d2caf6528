/*
 * Builds the low-level aperture bottom menu, a single ruler that draws no text on long lines.
 * createView inflates once, scrolls the ruler to index 99, and attaches a SplashCallback selection
 * listener and an ApertureRulerCallback touch callback. handleEvent then moves the ruler to the
 * blur value of the current render model's low-level aperture model. attachTo detaches the view
 * and clears binding.
 */
package app.aperture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.page.panel.PanelState;
import pagetool.DragToolBase;
import app.dispatch6.SplashCallback;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.RulerView;
import com.weltetec.depthEditor.databinding.PageEditBottomMenuLowLevelApertureViewBinding;

public final class LowLevelApertureMenuPage extends DragToolBase {
    public PageEditBottomMenuLowLevelApertureViewBinding binding;

    @Override
    public final View createView(FrameLayout parentView) {
        // An inflated view is returned as is, so only the first call builds the layout.
        if (binding != null) {
            return binding.getRoot();
        }
        PageEditBottomMenuLowLevelApertureViewBinding inflated = PageEditBottomMenuLowLevelApertureViewBinding.inflate(LayoutInflater.from(parentView.getContext()), parentView, true);
        binding = inflated;
        ImageView ivTouchBar = inflated.ivTouchBar;

        // Scroll the ruler to its default index
        RulerView rulerView = inflated.ruler.ruler;
        if (rulerView != null) {
            // The ruler starts at index 99 and scrolls to index × (lineSpacing + lineWidth). For
            // example, spacing 10 and width 2 give 1188.
            rulerView.valueSelector.selectIndex(99);
            int currentIndex = rulerView.valueSelector.labels.indexOf(rulerView.valueSelector.selected);
            int lineOffset = rulerView.lineWidth * currentIndex;
            rulerView.scroller.setFinalX(currentIndex * rulerView.lineSpacing + lineOffset);
            rulerView.invalidate();
        }
        binding.ruler.setNeedToDrawLongLineText(false);
        binding.ruler.setScrollSelectedListener(new SplashCallback(this, 5));
        binding.ruler.setTouchCallback(new ApertureRulerCallback(this));
        return binding.getRoot();
    }

    @Override
    public final void handleEvent(Event event, PanelState state) {
        // The panel state must be an ApertureEditController. Nothing is updated while binding is
        // null.
        ApertureEditController state1 = (ApertureEditController) state;
        if (binding != null) {
            // The ruler is matched by label text, so the blur value is converted with
            // String.valueOf before selection.
            binding.ruler.setCurrentItem(String.valueOf(state1.modelProvider.get().getRenderModel().getLowLevelApertureModel().getBlur()));
        }
    }

    @Override
    public final void attachTo(ViewGroup parentView) {
        // Detaches the root from parentView and drops binding, so a later createView inflates
        // again. A repeated call returns early.
        if (binding == null) {
            return;
        }
        parentView.removeView(binding.getRoot());
        binding = null;
    }

}
