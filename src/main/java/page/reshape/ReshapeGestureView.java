package page.reshape;

import android.graphics.RectF;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService;

/**
 * The canvas gesture of the reshape tool, which the gesture manager asks for the active gesture.
 * It is active while the reshape (liquify) menu, the hub's brariMexState, shows.
 */
public final class ReshapeGestureView extends GestureViewService {
    public final BaseEditPageContext pageContext;

    public ReshapeGestureView(BaseEditPageContext pageContext) {
        super(() -> pageContext.prjFileModel);
        this.pageContext = pageContext;
    }

    public final boolean isActive() {
        return isPreviewEnabled();
    }

    @Override
    public boolean isPreviewEnabled() {
        return pageContext.serviceManager.brariMexState.visible;
    }

    @Override
    public RectF getPreviewRect() {
        return pageContext.canvasArea.getDisplayRect(null);
    }

    @Override
    public float[] toViewPoint(float pointX, float pointY) {
        return pageContext.canvasArea.mapPointToScreen(pointX, pointY);
    }
}
