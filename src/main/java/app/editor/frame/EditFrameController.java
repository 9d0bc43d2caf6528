/*
 * Binds the base controller's canvas metrics to the edit page's canvas area. It also decides
 * whether the current frame is in its special edit mode, using the page's frame model and mode
 * controller.
 */
package app.editor.frame;

import app.common2.EditModeController;
import app.frame.FrameResCache;
import app.page.panel.EditorOptionSupplier;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import java.util.Objects;

/** 编辑页边框手势编辑的控制器。 */
public final class EditFrameController extends BaseFrameController {
  public final BaseEditPageContext pageContext;

  public EditFrameController(BaseEditPageContext pageContext) {
    // requireNonNull throws before the base constructor resolves the supplier if pageContext is
    // null.
    super(new EditorOptionSupplier(Objects.requireNonNull(pageContext), 2));
    this.pageContext = pageContext;
  }

  @Override public int getViewWidth() {
    return pageContext.canvasArea.getCanvasWidth();
  }

  @Override public int getViewHeight() {
    // In full screen the view height is 0, so watermark layouts get no vertical offset from it.
    if (pageContext.isFullScreen) {
      return 0;
    } else {
      return pageContext.canvasArea.getCanvasHeight();
    }
  }

  @Override public int getMarginTop() {
    return pageContext.canvasArea.getTopMenuHeight();
  }

  @Override public int getMarginBottom() {
    return pageContext.canvasArea.getBottomMenuLimit();
  }

  @Override public boolean isSpecialFrame() {
    BaseEditPageContext pageContext = this.pageContext;
    EditModeController modeController = pageContext.serviceManager.toneCurveModule;
    String frameId = pageContext.renderModel.getFrameModel().getFrameId();
    // Returns true only when the frame has a cached resource or is "w13" or "w10" and the mode
    // equals 8; any other frame also clears frameItem, so the next loadFrameItem looks it up
    // again.
    if (FrameResCache.Holder.INSTANCE.hasResource(frameId) || "w13".equals(frameId) || "w10".equals(frameId)) {
      return modeController.currentMode == 8;
    } else {
      frameItem = null;
      return false;
    }
  }
}
