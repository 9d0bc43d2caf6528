/*
 * A BaseEditPage bound to a FrameEditState host, adding no members.
 */
package app.framePosition

import app.frame3.FrameEditState
import pageedit.BaseEditPage

class FramePositionState(host: FrameEditState) : BaseEditPage(host) {


}
