package app.colorpick

import gesture.GestureAdapter

/**
 * The makeup pen's page state; its gesture handler takes the touches of the pen's canvas
 * (DelegatingTouchListener kind 2).
 */
class MakeupPenPage(@JvmField val gestureDetector: GestureAdapter)
