/*
 * Adds a full-size loading view when LoadingState.visible is true and removes it when it is false.
 * The view is created only once per visible period, and calling updateLoadingView again while
 * visible changes nothing.
 */
package app.page.overlay;

import android.content.Context;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;

/**
 * 局部Loading视图。
 */
public final class LoadingOverlay {
    public LoadingState state;
    public CommonLoadingView loadingView;

    public final void setState(final LoadingState state) {
        this.state = state;
    }

    public final void updateLoadingView(final ViewGroup root) {
        if (state == null) {
            return;
        }

        if (state.visible) {
            if (loadingView == null) {
                final Context ctx = root.getContext();
                loadingView = new CommonLoadingView(ctx, null);
                root.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            if (loadingView != null) {
                root.removeView(loadingView);
                loadingView = null;
            }
        }
    }
}
