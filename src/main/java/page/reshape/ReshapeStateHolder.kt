package page.reshape

import gesture.GestureAdapter

/**
 * The reshape view's holder: mState is the reshape state whose callback takes the view's touches
 * (quickguide.GestureTouchListener kind 1).
 */
class ReshapeStateHolder {
    lateinit var mState: ReshapeState

    class ReshapeState(@JvmField val reshapeCallback: GestureAdapter)
}
