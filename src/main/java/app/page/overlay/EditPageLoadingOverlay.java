/*
 * Adds, lays out and removes a loading view in the same way, but driven by LoadingToggle.visible.
 * The inner container follows the canvas display rectangle only when the page context is an
 * EditPageContext; otherwise it is left as laid out before. state has no setter and is assigned
 * through the field.
 */
package app.page.overlay;

import android.content.Context;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;

public final class EditPageLoadingOverlay {
    public final RectF bounds = new RectF();

    public LoadingToggle state;
    public CommonLoadingView loadingView;

    public final void updateLoadingView(final ViewGroup parent) {
        // Without a toggle nothing changes, and any existing view is left as it is.
        if (state == null) {
            return;
        }

        if (state.visible) {
            if (loadingView == null) {
                final Context context = parent.getContext();
                loadingView = new CommonLoadingView(context, null);
                loadingView.setBgColor(0);
                parent.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            if (loadingView != null) {// 跟随画面区域
                final BasePageContext<?> pageContext = state.pageContext;
                if (pageContext instanceof EditPageContext) {
                    ((EditPageContext) pageContext).canvasArea.getDisplayRect(bounds);
                    loadingView.setInnerContainerLayout((int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height());
                }
            }
        } else {
            // When the toggle is hidden, the view is removed and the reference cleared, so the
            // next show creates a fresh view.
            if (loadingView != null) {
                parent.removeView(loadingView);
                loadingView = null;
            }
        }
    }
}
