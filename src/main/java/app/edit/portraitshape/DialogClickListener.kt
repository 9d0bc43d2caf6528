/*
 * Routes clicks by an integer type. Type 0 applies the clicked shape parameter to a portrait shape
 * menu's selection model, and any other type removes a confirm dialog and runs its dismiss
 * callback. Each path casts the untyped arguments, so their runtime types must match the type
 * value.
 */
package app.edit.portraitshape

import android.view.View
import android.view.ViewGroup
import app.page.panel.PanelState
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding

class DialogClickListener(
    private val parent: Any,
    private val type: Int,
    private val data: Any,
    private val extra: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val that = parent as PortraitShapeMenu
                val adapter = data as PortraitShapeMenu.ShapeParamsAdapter
                val vh = extra as PortraitShapeMenu.ShapeParamsAdapter.ShapeParamViewHolder
                val model = that.state as FaceSelectModel
                // layoutPosition indexes the adapter's current list, so the holder must still be
                // bound.
                val item = adapter.currentList[vh.layoutPosition]
                val paramId = item.paramId
                val selected = model.selectedValues[model.shapeType.ordinal]
                // A repeat click on the already selected parameter changes nothing; only a new
                // value marks all params changed and refreshes the preview.
                if (selected == null || selected != paramId) {
                    model.selectedValues[model.shapeType.ordinal] = paramId
                    model.changedParam = FaceSelectModel.ParamItem.ALL
                    PanelState.refreshPreview()
                }
            }

            else -> {
                dismiss()
            }
        }
    }

    private fun dismiss() {
        val parent = parent as ViewGroup
        val binding = data as PageCommonConfirmDialogViewBinding
        val onDismiss = extra as Runnable
        // The binding root is removed before the callback runs.
        parent.removeView(binding.root)
        onDismiss.run()
    }
}
