/*
 * Canvas geometry for the result page, read from the result activity's view binding. The top bound
 * is the top bar's layout height, and the canvas size is the canvas view's measured width and
 * height. The bottom limit is whichever is taller: the child menu's extent or the feature bar plus
 * the visible enhance button. The constructor also builds a gesture-area helper and a frame config
 * from the same page context.
 */
package app.result2;

import android.view.View;

import app.crop.CanvasGeometry;
import app.page.result.ResultPageActivity;
import app.result.ResultGestureArea;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;
import com.weltetec.depthEditor.app.page.result.ResultActivity;

import java.util.Objects;

import app.result.ResultPageSupplier;

public final class ResultPageBounds extends CanvasGeometry {
    public final ResultGestureArea menuHelper;
    public final BaseResultPageContext pageContext;
    public final ResultFrameConfig sizeHelper;

    @Override
    public final int getBottomMenuLimit() {
        // The cast throws ClassCastException if the context's activity is not a ResultActivity.
        ResultPageActivity activity = (ResultActivity) this.pageContext.getActivity();
        int maxDisFromChildMenuMenuTopToBottom = activity.binding.bottomMenuContainer.getMaxDisFromChildMenuMenuTopToBottom();
        int featureBarHeight = activity.binding.rlBottomFeatureBar.getLayoutParams().height;
        // 0 is View.VISIBLE
        int enhanceHeight = activity.binding.clEnhanceBtContainer.getVisibility() == View.VISIBLE ? activity.binding.clEnhanceBtContainer.getHeight() : 0;
        int adBannerHeight = activity.binding.rlAdBanner.getLayoutParams().height;
        // Example: child menu 300, ad banner 100, feature bar 150, visible enhance 60 gives
        // max(400, 310) = 400. With enhance hidden, the second term is 250.
        return Math.max(maxDisFromChildMenuMenuTopToBottom + adBannerHeight, featureBarHeight + enhanceHeight + adBannerHeight);
    }

    @Override
    public final int getTopMenuHeight() {
        return this.pageContext.getActivity().binding.rlTopBar.getLayoutParams().height;
    }

    @Override
    public final int getCanvasHeight() {
        // Measured width and height are 0 until the canvas view has been laid out.
        return this.pageContext.getActivity().binding.canvasAreaView.getHeight();
    }

    @Override
    public final int getCanvasWidth() {
        return this.pageContext.getActivity().binding.canvasAreaView.getWidth();
    }

    public ResultPageBounds(BaseResultPageContext baseResultPageContext) {
        super(new ResultPageSupplier(Objects.requireNonNull(baseResultPageContext), 0)); // the page's project file, as ResultGestureArea takes it
        this.pageContext = baseResultPageContext;
        this.menuHelper = new ResultGestureArea(baseResultPageContext);
        this.sizeHelper = new ResultFrameConfig(baseResultPageContext);
    }
}
