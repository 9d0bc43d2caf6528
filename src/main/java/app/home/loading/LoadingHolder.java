/*
 * Holds a common loading view together with its home context holder.
 */
package app.home.loading;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;

public final class LoadingHolder {
    public HomeContextHolder state;
    public CommonLoadingView loadingView;
}
