/*
 * Edit-page state that pairs a parent frame state with a supplier of the photo-info controller.
 */
package watermark

import app.editor2.PhotoInfoController
import app.frame3.FrameEditState
import pageedit.BaseEditPage
import pool.Supplier2

class WatermarkMenuState(
    parentState: FrameEditState,
    val dialogState: Supplier2<PhotoInfoController>
) : BaseEditPage(parentState)
