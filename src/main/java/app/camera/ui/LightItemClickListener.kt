package app.camera.ui

import android.content.Context
import android.view.View

import com.weltetec.depthEditor.app.App
import app.camera.dslrintro.DslrIntroPage
import app.edit.lens.ApertureShapeAdapter
import com.weltetec.depthEditor.app.page.camera.manager.LightModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.PreviewAction
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig

// Click listener for list items: [type] selects the handler, [target] and [data]
// are the values it works on and [position] is the clicked item's position.
class LightItemClickListener(
    val target: Any,
    val position: Int,
    val data: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * Light-list items always use type 0.
     */
    constructor(adapter: CameraLightAdapter, light: LightModel, position: Int) : this(adapter, position, light, 0)

    override fun onClick(v: View) {
        // The type decides how target and data are cast. Any type other than 0 or 1 is handled as
        // an aperture shape click, so a wrong pair throws ClassCastException.
        when (type) {
            0 -> {
                val adapter = target as CameraLightAdapter
                val light = data as LightModel
                adapter.listener?.onLightClick(light, position)
            }
            1 -> {
                val page = target as DslrIntroPage
                val adapter = data as DslrIntroPage.IntroPhotoAdapter
                // The same preview as the page's other intro images (PhotoClickListener): the
                // clicked position in the adapter's picture list.
                page.viewModel.dispatchStyleSettingAction(PreviewAction.ShowFilterImagePreviewAction(position, adapter.allPicPaths))
            }
            else -> {
                val shapeHolder = target as ApertureShapeAdapter.ShapeViewHolder
                val config = data as _1stLMenuApertureRvItemShapeConfig
                val appContext: Context = App.context
                // The position and config are forwarded unchanged to the adapter's callback.
                (shapeHolder.bindingAdapter as ApertureShapeAdapter).callback?.onApertureSelected(position, config)
            }
        }
    }
}
