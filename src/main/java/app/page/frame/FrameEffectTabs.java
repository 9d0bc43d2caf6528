/*
 * Switches the edited effect when the shadow or reflection tab is tapped, then sends a page event.
 */
package app.page.frame;

import android.view.View;

import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameShadowEditViewBinding;
import pageedit.BaseEditPage;

public final class FrameEffectTabs {
    public PageEditSecondLevelMenuFrameShadowEditViewBinding binding;
    public FrameEffectState state;

    /**
     * Does nothing when no state is set, when state.changed is false, when the tapped tab is
     * already selected, or when the view is neither button.
     */
    public static void selectEffectTab(FrameEffectTabs owner, View tab) {
        FrameEffectState state = owner.state;
        if (state != null) {
            PageEditSecondLevelMenuFrameShadowEditViewBinding binding = owner.binding;

            if (tab == binding.btnShadow) {
                if (state.changed && state.effectType != 1) {
                    state.effectType = 1;
                    BaseEditPage.sendPageEvent();
                }
            } else if (tab == binding.btnReflection) {
                if (state.changed && state.effectType != 2) {
                    state.effectType = 2;
                    BaseEditPage.sendPageEvent();
                }
            }
        }
    }
}
