package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

/**
 * The edit page's tune gesture helper, one per page (EditGestureManager.tuneGestureDelegate);
 * the tune gesture touch listener reads the page through it.
 */
class TuneGestureDelegate(@JvmField val pageContext: BaseEditPageContext)
