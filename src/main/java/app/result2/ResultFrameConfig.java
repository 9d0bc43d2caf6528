/*
 * Frame controller for the result page. It takes its view size and its top and bottom margins from
 * the page context's filter delegate. isSpecialFrame decides whether the current project's frame
 * counts as special. A frame qualifies when its resource is cached or its id is "w13" or "w10". A
 * qualifying frame then depends on whether the purchase panel is enabled.
 */
package app.result2;

import app.editor.frame.BaseFrameController;
import app.frame.FrameResCache;
import app.page.panel.PanelState;
import app.watermark.holder.ResultValueSupplier;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

import java.util.Objects;

public final class ResultFrameConfig extends BaseFrameController {
    public final BaseResultPageContext pageContext;

    public ResultFrameConfig(BaseResultPageContext baseResultPageContext) {
        // requireNonNull makes a null context fail here, before the base controller or supplier is
        // built.
        super(new ResultValueSupplier(Objects.requireNonNull(baseResultPageContext), 15));
        this.pageContext = baseResultPageContext;
    }

    @Override
    public final int getMarginBottom() {
        // All four bounds come from the filter delegate (ResultPageBounds), which must already be set on the context.
        return this.pageContext.filterDelegate.getBottomMenuLimit();
    }

    @Override
    public final int getViewHeight() {
        return this.pageContext.filterDelegate.getCanvasHeight();
    }

    @Override
    public final int getMarginTop() {
        return this.pageContext.filterDelegate.getTopMenuHeight();
    }

    @Override
    public final int getViewWidth() {
        return this.pageContext.filterDelegate.getCanvasWidth();
    }

    @Override
    public final boolean isSpecialFrame() {
        PanelState panelState = this.pageContext.purchaseDelegate.panelState;
        // Reads the frame id from the project's current render model each call, so a frame change
        // takes effect without rebuilding this controller.
        String frameId = this.projectFile.get().getRenderModel().getFrameModel().getFrameId();
        boolean cached = FrameResCache.Holder.INSTANCE.hasResource(frameId);
        boolean equals = "w13".equals(frameId);
        boolean equals1 = "w10".equals(frameId);
        // Only these frames keep the cached frame; all others clear it
        if (!cached && !equals && !equals1) {
            this.frameItem = null;
            return false;
        }
        // Example: id "w10" with the panel enabled returns true. An uncached id "x1" clears
        // frameItem and returns false whatever the panel state.
        return panelState.enabled;
    }
}
