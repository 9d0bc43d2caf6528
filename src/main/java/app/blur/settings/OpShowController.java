/*
 * Shows or removes a tip view, built from the op manager's tip title and message, inside a
 * container supplied by the caller. refreshOpView inflates the binding the first time it is
 * needed, reuses it while the tip stays visible, and removes and drops it once tipVisible clears.
 * On an edit activity it also lifts the view above the bottom menu. Every read casts opData to
 * OpManager2.
 */
package app.blur.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.context.ScreenUtil;
import app.edit.opHistory.OpManager;
import app.edit.opHistory.OpManager2;
import app.navbar.BasePageActivity;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.databinding.PageEditOpShowViewBinding;

public final class OpShowController {
    public PageEditOpShowViewBinding binding;
    /**
     * While this is null, refreshOpView returns without touching any view.
     */
    public OpManager opData;

    public BaseEditPageContext editPageContext;

    public void refreshOpView(ViewGroup lvShowOpViews, BasePageActivity context) {
        if (opData == null) {
            return;
        }

        // For a hidden tip, the root is removed from the container and the binding is dropped, so
        // the next visible refresh inflates a new one.
        if (!((OpManager2) opData).tipVisible) {
            if (lvShowOpViews == null || binding == null) {
                return;
            }

            lvShowOpViews.removeView(binding.getRoot());
            binding = null;
            return;
        }

        if (binding == null) {
            // Inflating with attach set to true adds the root to lvShowOpViews, and reusing the
            // binding afterwards avoids adding a second copy.
            binding = PageEditOpShowViewBinding.inflate(LayoutInflater.from(lvShowOpViews.getContext()), lvShowOpViews, true);
        }

        // Update views
        binding.tvOpContent.setText(((OpManager2) opData).tipMessage);
        binding.tvPrefix.setText(((OpManager2) opData).tipTitle);

        if (context instanceof EditActivity) {
            EditActivity editActivity = (EditActivity) context;
            BottomMenuContainer bottomMenuContainer = editActivity.binding.bottomMenuContainer;

            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();

            int maxDistance = bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom();
            // For example, a menu distance of 300px plus 15dp.
            marginLayoutParams.bottomMargin = maxDistance + ScreenUtil.dpToPx(15f);

            BaseEditPageContext pageContext = editPageContext;
            if (pageContext != null && pageContext.uiState.rootMenuClippedState.enabled) {
                // A clipped root menu adds another 40dp, making the margin the distance plus 55dp;
                // for other activity types the margin is left untouched.
                marginLayoutParams.bottomMargin += ScreenUtil.dpToPx(40f);
            }

            binding.getRoot().requestLayout();
        }
    }

}
