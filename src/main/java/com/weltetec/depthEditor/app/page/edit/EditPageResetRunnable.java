/*
 * Runs one of two deferred edit-page actions chosen by an integer code. Code 0 opens the album
 * page through the shared PageNavigator. Any other code undoes the scale hint that
 * EditPageActionRunnable shows; that class posts this runnable with code 1 after 1500 ms. The hide
 * branch updates the gesture manager and the UI state before it dispatches SCALE, so listeners
 * read the hidden state.
 */
package com.weltetec.depthEditor.app.page.edit;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.album.AlbumPageContext;

import app.base.PageNavigator;

import app.crop.EditGestureManager;

public final class EditPageResetRunnable implements Runnable {
    public final int action;
    public final BaseEditPageContext pageContext;

    public EditPageResetRunnable(BaseEditPageContext pageContext, int action) {
        this.action = action;
        this.pageContext = pageContext;
    }

    @Override
    public final void run() {
        int action = this.action;
        BaseEditPageContext pageContext = this.pageContext;
        // Only 0 has its own case; every other value, including the 1 posted after the hint is
        // shown, takes the default branch.
        switch (action) {
            case 0:
                // Returns to the album page
                boolean debug = PageNavigator.isDebug;
                PageNavigator navigator = PageNavigator.Holder.instance;
                navigator.openPage(new AlbumPageContext(navigator), true);
                return;
            default:
                // Hides the scale hint again
                EditGestureManager gestureManager = pageContext.canvasArea;
                gestureManager.scaleHint.visible = false;
                gestureManager.scaleGuide.completed = true;
                pageContext.uiState.scaleGuideTip.dismissed = true;
                pageContext.dispatchEvent(Event.EventPresets.SCALE);
                return;
        }
    }
}
