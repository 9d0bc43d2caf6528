package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneBodyGesture;

/**
 * Holds touch-state fields for the edit preview and decides whether body editing should take over
 * gestures from the canvas.
 */
public final class PreviewGestureGuard {

    /** 基页面上下文，作为事件派发入口。 */
    public final BaseEditPageContext pageContext;
    public boolean enabled = true;

    public float scale;

    public boolean pressed = false;
    /** Whether the canvas hint shows (the canvas tool buttons' toast). */
    public boolean moved = false;
    /** The canvas hint's text, a string resource id. */
    public int pointerCount = 0;
    /** When the canvas hint was shown; ControlTask's guard case hides only the latest one. */
    public long lastTouchTime = 0L;
    /**
     * Told when a menu control's touch starts or ends (the HSL tabs and rules call these); nothing
     * in this version sets a canvas reaction to them, so the defaults do nothing.
     */
    public TouchStartListener touchStartListener = () -> { };
    public TouchEndListener touchEndListener = () -> { };

    public interface TouchStartListener {
        void onTouchStart();
    }

    public interface TouchEndListener {
        void onTouchEnd();
    }

    public PreviewGestureGuard(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Dispatches the shared SCALE preset through the page context, the same event
     * GestureViewService sends.
     */
    public final void sendFocusEvent() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE);
    }

    /** 身体编辑状态可用且没有进行中的调整手势时返回 true。 */
    public final boolean canOperateBody() {
        BodyEditState state = pageContext.serviceManager.bodyEditState;
        // The body tune gesture is the gesture manager's.
        TuneBodyGesture tune = pageContext.canvasArea.tuneBodyGesture;
        // The menu must be shown and its ruler not scrolling, at least one body must be detected,
        // and any active boob, slim or neck adjustment blocks it.
        return state.visible && !state.isScrolling() && state.getReady()
                && state.bodyModel().getBodyCount() > 0
                && !tune.boobActive && !tune.slimActive && !tune.neckActive;
    }
}
