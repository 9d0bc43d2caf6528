package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import gesture.GestureAdapter

/**
 * A view's gesture handler, which DelegatingTouchListener kind 0 hands every touch to.
 */
class GestureCompat(@JvmField val gestureDetector: GestureAdapter)
