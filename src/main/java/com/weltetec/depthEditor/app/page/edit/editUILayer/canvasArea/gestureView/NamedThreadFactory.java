package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * A canvas holder that the gesture manager builds with its page; nothing in the program reads it
 * or shows its job.
 */
public final class NamedThreadFactory {
    public final BaseEditPageContext pageContext;

    public NamedThreadFactory(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
