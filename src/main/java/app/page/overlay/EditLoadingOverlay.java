/*
 * Shows a loading view while a RenderStartTask is running and removes it once running is false.
 * Each updateLoadingView call adds the view the first time, then lays its inner container over the
 * canvas display rectangle on every call while the task runs. The view fills the parent, and its
 * background colour is set to 0.
 */
package app.page.overlay;

import android.content.Context;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * 编辑页面的Loading
 * - 只显示在画面区域内
 */
public final class EditLoadingOverlay {
    public final RectF bounds = new RectF();

    public RenderStartTask state;
    public CommonLoadingView loadingView;

    public final void setState(final RenderStartTask state) {
        this.state = state;
    }

    public final void updateLoadingView(final ViewGroup parent) {
        // Without a task nothing changes, and an existing view stays where it is.
        if (state == null) {
            return;
        }

        if (state.running) {
            if (loadingView == null) {
                final Context context = parent.getContext();
                loadingView = new CommonLoadingView(context, null);
                loadingView.setBgColor(0);
                parent.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            if (loadingView != null) {// 跟随画面区域
                final BasePageContext<?> pageContext = state.pageContext;
                // For any other kind of page context, bounds keeps its last value (all zeros at
                // first), and the container is laid out with that rectangle.
                if (pageContext instanceof BaseEditPageContext) {
                    ((BaseEditPageContext) pageContext).canvasArea.getDisplayRect(bounds);
                }
                // The float rectangle is cut to ints for left, top, width and height; for example,
                // a width of 719.8 becomes 719.
                loadingView.setInnerContainerLayout((int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height());
            }
        } else {
            if (loadingView != null) {
                parent.removeView(loadingView);
                loadingView = null;
            }
        }
    }
}
