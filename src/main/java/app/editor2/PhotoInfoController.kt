/*
 * Holds the state of a photo-info edit: the selected field, the editing flag and the undo recorder
 * of the open session. startEditing pushes a new op stack, snapshots the undo state and dispatches
 * SCALE. PhotoInfoDialog later captures redo, commits the recorder, and then either commits or
 * reverts that stack. While the session is open, field values are written into the frame model
 * through setInfoValue. Companion helpers read EXIF-derived defaults and fall back to fixed
 * strings.
 */
package app.editor2

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.frame.params.watermark.ExifInfoBean
import app.edit.ops.FrameOp
import app.edit.opHistory.OpManager2
import app.watermark3.WatermarkExifModel
import kotlin.math.roundToInt

class PhotoInfoController(
    val pageContext: BasePageContext<*>,
    val prjFileModel: PrjFileModel,
) {
    val frameModel = prjFileModel.renderModel.getFrameModel()

    /**
     * Decides which field PhotoInfoDialog clicks first when it inflates. The dialog throws on any
     * key it does not list.
     */
    var selectedKey = "watermark_photo_info_focal"
    var editSession: FrameOp.FrameRecorder? = null
    var editing = false

    /**
     * A null value means the field did not parse or was cleared, so a default is stored in its
     * place. Aperture takes the FrameModel constant rather than getApertureText, and an unknown
     * mode throws only in this null case.
     */
    fun setInfoValue(mode: String, value: String?) {
        var value = value
        if (value == null) {
            when (mode) {
                "watermark_photo_info_shutter" -> {
                    value = getShutterText()
                }

                "watermark_photo_info_aperture" -> {
                    value = FrameModel.PARAM_KEY_WATERMARK_PHOTO_INFO_APERTURE_DEF
                }

                "watermark_photo_info_focal" -> {
                    value = getFocalText()
                }

                "watermark_photo_info_iso" -> {
                    value = getIsoText()
                }

                else -> {
                    throw RuntimeException("should not reach here")
                }
            }
        }
        frameModel.setValue(mode, value)
    }

    fun startEditing() {
        // Repeated calls do nothing, so each session pushes only one op stack.
        if (this.editing) {
            return
        }

        this.editing = true

        val prjModel = prjFileModel
        (prjModel.getOpManager() as OpManager2).pushStack()

        val editSession = FrameOp.FrameRecorder(
            R.id.op_key_page_edit_watermark_photo_info,
            prjModel
        )
        // The undo snapshot is taken before any field is changed, so undoing restores the values
        // from before the edit.
        editSession.captureUndo()
        this@PhotoInfoController.editSession = editSession

        // The SCALE event leads the page to refresh, and the dialog then inflates because editing
        // is now true.
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun getApertureText(): String {
        var bean: ExifInfoBean
        val context = this.pageContext
        // Only an edit-page context offers an aperture model; any other context builds the EXIF
        // info from null.
        if (context is BaseEditPageContext) {
            bean = WatermarkExifModel.Holder.INSTANCE.buildExifInfo(context.renderModel.getApertureModel())
        } else {
            bean = WatermarkExifModel.Holder.INSTANCE.buildExifInfo(null)
        }
        return bean.getfNumber() ?: "2.8"

    }

    companion object {
        @JvmStatic
        fun getFocalText(): String {
            val bean = WatermarkExifModel.Holder.INSTANCE.buildExifInfo(null)
            // Both a missing focal length and "0" fall back to "35".
            return if ("0" != bean.mm && bean.mm != null) bean.mm else "35"
        }

        @JvmStatic
        fun getIsoText(): String {
            val bean = WatermarkExifModel.Holder.INSTANCE.buildExifInfo(null)
            return if (bean.getISO() != null) bean.getISO() else "1000"
        }

        @JvmStatic
        fun getShutterText(): String {
            val bean = WatermarkExifModel.Holder.INSTANCE.buildExifInfo(null)
            if (bean.exposureTime == null || bean.exposureTime!!.isEmpty()) {
                return "200"
            } else {
                // The exposure time is read as a fraction of a second and shown as its reciprocal.
                // For example, "0.005" gives 1/0.005 = 200, which prints as "200".
                return (1 / bean.exposureTime!!.toFloat()).roundToInt().toString()
            }
        }
    }
}
