/*
 * Brings a CommonLoadingView in the given layout into line with LoadingState.visible. It adds one
 * view when visible and none exists, and removes and forgets the view when not visible; with no
 * state set it does nothing.
 */
package loading;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;

public final class LoadingViewController {
    public CommonLoadingView loadingView;
    public LoadingState state;

    public final void updateLoadingView(RelativeLayout layout) {
        LoadingState current = state;
        if (current == null) return;
        boolean visible = current.visible;
        if (!visible) {
            if (loadingView != null) {
                layout.removeView(loadingView);
                loadingView = null;
            }
        } else if (loadingView == null) {
            Context context = layout.getContext();
            CommonLoadingView view = new CommonLoadingView(context, null);
            loadingView = view;
            // The -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the loading view covers
            // the whole layout.
            layout.addView(view, new ViewGroup.LayoutParams(-1, -1));
        }
    }
}
