/*
 * Renders a CollectTipState into a parent view group. With no state it does nothing. With a hidden
 * state it removes and drops any inflated tip. With a visible state it inflates the tip once, sets
 * its text and places it above the edit screen's bottom menu. setState alone changes nothing on
 * screen until updateView runs again.
 */
package garvovo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.ScreenUtil;

import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.databinding.PageEditFilterCollectTipViewBinding;

public final class CollectTipView {
    @Nullable
    public CollectTipState state;
    @Nullable
    public PageEditFilterCollectTipViewBinding binding;


    public void setState(@Nullable CollectTipState s) {
        state = s;
    }

    public void updateView(@NonNull ViewGroup parent, @NonNull EditActivity editActivity) {
        CollectTipState s = state;
        if (s == null) {
            return;
        }

        if (!s.visible) {
            if (binding != null) {
                parent.removeView(binding.getRoot());
                // Clearing binding makes the next visible update inflate a fresh tip.
                binding = null;
            }
            return;
        }

        if (binding == null) {
            // Inflated with attachToRoot true, so the parent holds the view at once. The binding
            // stays set while attached, which stops a second inflate.
            binding = PageEditFilterCollectTipViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        }
        binding.tvOpContent.setText(s.textResId);
        BottomMenuContainer bottomMenuContainer = editActivity.binding.bottomMenuContainer;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        // The bottom margin is the distance from the menu top to the screen bottom plus 15 dp. For
        // example, 600 px plus 45 px at 3x density gives 645 px.
        lp.bottomMargin = bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom() + ScreenUtil.dpToPx(15.0F);
        // requestLayout makes the changed margin take effect.
        binding.getRoot().requestLayout();
    }
}
