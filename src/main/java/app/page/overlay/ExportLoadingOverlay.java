/*
 * Adds a full-size loading view while a ThumbnailExporter is running and removes it once running
 * is false. Unlike the edit overlays, it sets no background colour and no inner container layout.
 */
package app.page.overlay;

import android.content.Context;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.commonViews.CommonLoadingView;

public final class ExportLoadingOverlay {
    public ThumbnailExporter state;
    public CommonLoadingView loadingView;

    public final void setState(final ThumbnailExporter state) {
        this.state = state;
    }

    public final void updateLoadingView(final ViewGroup parent) {
        // Without an exporter nothing changes, and an existing view stays in place.
        if (state == null) {
            return;
        }

        if (state.running) {
            if (loadingView == null) {
                final Context context = parent.getContext();
                loadingView = new CommonLoadingView(context, null);
                parent.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            if (loadingView != null) {
                parent.removeView(loadingView);
                loadingView = null;
            }
        }
    }
}
