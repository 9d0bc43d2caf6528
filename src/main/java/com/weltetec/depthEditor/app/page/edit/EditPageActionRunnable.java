package com.weltetec.depthEditor.app.page.edit;

import com.weltetec.depthEditor.app.page.Event;

import analytics.ThreadUtils;

/**
 * Action 0 reads the aperture model's focus. Any other action shows the scale hint.
 */
public final class EditPageActionRunnable implements Runnable {
    public final int action;
    public final BaseEditPageContext pageContext;

    public EditPageActionRunnable(BaseEditPageContext pageContext, int action) {
        this.action = action;
        this.pageContext = pageContext;
    }

    @Override
    public final void run() {
        int action = this.action;
        BaseEditPageContext pageContext = this.pageContext;
        // Every action other than 0 takes the default branch, not only 1.
        switch (action) {
            case 0:
                pageContext.renderModel.getApertureModel().getFocus();
                return;
            default:
                // Shows the scale hint and schedules hiding it after 1.5 s
                // showTime and visible are set before the SCALE event fires, so listeners see the
                // fresh state.
                pageContext.canvasArea.scaleHint.showTime = System.currentTimeMillis();
                pageContext.canvasArea.scaleHint.visible = true;
                pageContext.dispatchEvent(Event.EventPresets.SCALE);
                // Action 1 of the reset runnable hides the hint.
                ThreadUtils.postDelayed(1500L, new EditPageResetRunnable(pageContext, 1));
                return;
        }
    }
}
