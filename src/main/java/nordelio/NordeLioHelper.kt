package nordelio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.ScreenUtil
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewClickHandler
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding

/**
 * The AI-generated mark: whether a render carries it, the user's setting to show it, its close
 * dialog, and drawing it onto exported and previewed bitmaps.
 */
object NordeLioHelper {

    /** Where a mark is drawn: the preview render, the export, or the result page's mark view. */
    sealed class PreviewType {
        object ResultPage : PreviewType()
        object Included : PreviewType()
        object PreviewTypeExcluded : PreviewType()
    }

    /** The mark's width as a fraction of the image's shorter side. */
    @JvmField
    val defaultScale: Float = 0.2f

    /** The mark's distance from the image's left and bottom edges, as a fraction of its shorter side. */
    @JvmField
    val textMarginStart: Float = 0.03f

    /** Spacing around the mark's highlight on the result page, in pixels. */
    @JvmField
    val tipSpacingLarge: Float = ScreenUtil.dpToFloatPx(8f)

    @JvmField
    val tipSpacingSmall: Float = ScreenUtil.dpToFloatPx(4f)

    /** The last drawn mark of each type, as fractions of the image's width and height. */
    @JvmField
    val previewRects: MutableMap<PreviewType, RectF> = HashMap()

    /** Null until read from SP_KEY_AIGC_BUBBLE_TIP_SHOWED. */
    @JvmField
    var bubbleTipShowed: Boolean? = null

    /** Null until read from SP_KEY_AIGC_WATERMARK_SHOW. */
    @JvmField
    var showWatermark: Boolean? = null

    /** The mark is shown unless the user turned it off in its close dialog. */
    @JvmStatic
    fun isShowWatermark(): Boolean {
        if (showWatermark == null) {
            showWatermark = SpHelper.getBoolean("SP_KEY_AIGC_WATERMARK_SHOW", true)
        }
        return showWatermark == true
    }

    /** A render carries the mark once any AI removal was used on it. */
    @JvmStatic
    fun hasAigcMark(renderModel: RenderModel): Boolean =
        renderModel.getTuneModel().getTuneSelneTroModel().hasUsedRemove()

    /** An export is marked when the render carries the mark and the user shows it. */
    @JvmStatic
    fun needsWatermark(renderModel: RenderModel): Boolean =
        hasAigcMark(renderModel) && isShowWatermark()

    /**
     * Draws the mark into the bitmap's lower left corner in place and keeps its position for
     * the type.
     */
    @JvmStatic
    fun drawWatermark(bitmap: Bitmap, type: PreviewType) {
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        val side = minOf(w, h)
        val markWidth = side * defaultScale
        val markHeight = markWidth / 4f
        val margin = side * textMarginStart
        val rect = RectF(margin, h - margin - markHeight, margin + markWidth, h - margin)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = 0x99000000.toInt()
        Canvas(bitmap).drawRoundRect(rect, markHeight / 4f, markHeight / 4f, paint)
        previewRects[type] = RectF(rect.left / w, rect.top / h, rect.right / w, rect.bottom / h)
    }

    /**
     * Puts the close dialog over root. Confirming turns the mark off and stores that; both
     * buttons remove the dialog and then run onClose.
     */
    @JvmStatic
    fun showCloseDialog(root: View, onClose: Runnable, fromSetting: Boolean) {
        val container = root as ViewGroup
        val dialog = PageCommonConfirmDialogViewBinding.inflate(LayoutInflater.from(container.context), container, true)
        dialog.tvTitle.setText(R.string.nordelio_close_title)
        dialog.tvContent.setText(R.string.nordelio_close_content)
        dialog.tvConfirm.setText(R.string.nordelio_close_confirm)
        val close = PreviewClickHandler(container, 1, dialog, onClose)
        dialog.ivCancel.setOnClickListener(close)
        dialog.tvConfirm.setOnClickListener {
            showWatermark = false
            SpHelper.putValue(false, "SP_KEY_AIGC_WATERMARK_SHOW")
            close.onClick(it)
        }
    }
}
