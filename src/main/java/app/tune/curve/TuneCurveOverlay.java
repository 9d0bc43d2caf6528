/*
 * Shows, hides and refreshes a curve-editing overlay inside a given container, driven by a
 * CurveOverlayState. On each event, updateOverlay decides visibility. In an edit page context the
 * overlay needs the state to be active, the preview guard to be enabled and the active gesture to
 * be not scaled enough; any other context checks only the active flag. When it is hidden the view
 * is removed and the binding dropped. When it is visible the view is inflated once, curve values
 * are loaded only on curve-channel events, and the callback and bottom margin are set again on
 * every call.
 */
package app.tune.curve;

import app.context.ScreenUtil;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService;
import com.weltetec.depthEditor.databinding.PageEditOverlayTuneCurveViewBinding;
import com.prilaren.kolorofilter.entity.CurvePointsInfo;

public final class TuneCurveOverlay {

    public CurveOverlayState state;

    public PageEditOverlayTuneCurveViewBinding binding;

    /**
     * Without a state nothing happens. Removal later goes through container.removeView, so callers
     * pass the same container the view was inflated into.
     */
    public final void updateOverlay(Event event, ViewGroup container) {
        if (state == null) {
            return;
        }
        BasePageContext<?> pageContext = state.context;
        boolean toDisplay;
        if (pageContext instanceof BaseEditPageContext) {
            BaseEditPageContext baseEditPageContext = (BaseEditPageContext) pageContext;
            GestureViewService gestureViewService = baseEditPageContext.canvasArea.findActiveGesture();
            toDisplay = state.active && (baseEditPageContext.canvasArea.previewGuard.enabled && !gestureViewService.isScaledEnough());
            // The change event is sent only when the outcome flips, so repeated calls with the
            // same visibility send nothing.
            if (state.displayed != toDisplay) {
                state.displayed = toDisplay;
                state.dispatchChange();
            }
            state.displayed = toDisplay;
        } else {
            toDisplay = state.active;
        }
        if (!toDisplay) {
            if (binding != null) {
                container.removeView(binding.getRoot());
                binding = null;
            }
            return;
        }
        if (binding == null) {
            // Inflating with attachToRoot true adds the overlay to the container, and the binding
            // is then reused until the overlay is hidden.
            binding = PageEditOverlayTuneCurveViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
        }
        CurvePointsInfo curvePointsInfo;
        // Curve points are loaded only when the event carries the curve-channel extra, such as
        // CurveOverlayState's change event. A view inflated on any other event keeps its initial
        // curve until such an event arrives.
        if (event.getExtraInfoAs(Object.class, "EVENT_INFO_CHANGE_CURVE_CHANNEL") != null && state.context instanceof BaseEditPageContext) {
            BaseEditPageContext baseEditPageContext = (BaseEditPageContext) state.context;
            curvePointsInfo = baseEditPageContext.serviceManager.curveEditTab.getCurvePoints();
            if (curvePointsInfo != null) {
                binding.curveView.setCurveValue(curvePointsInfo);
                binding.curveView.setCurColorType(curvePointsInfo.getColorType());
            }
        }
        if (state.context instanceof BaseEditPageContext) {
            BaseEditPageContext pageContext1 = (BaseEditPageContext) state.context;
            // The listener is set again on every visible update, so it always points at the
            // current curve edit tab.
            binding.curveView.setCallback(pageContext1.serviceManager.curveEditTab.getCurveListener());
        }
        if (state.context instanceof BaseEditPageContext) {
            BaseEditPageContext pageContext1 = (BaseEditPageContext) state.context;
            EditActivity activity = pageContext1.getActivity();
            if (activity != null) {
                BottomMenuContainer bottomMenuContainer = activity.binding.bottomMenuContainer;
                ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams());
                // The margin is the distance from the highest child menu top to the screen bottom
                // plus 25 dp in pixels, which keeps the overlay above the bottom menu.
                layoutParams.bottomMargin = bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom() + ScreenUtil.dpToPx(25f);
                binding.getRoot().requestLayout();
            }
        }
    }

}
