/*
 * A FrameLayout that holds five helper objects as named layers, plus a CameraTopState left null
 * until assigned; it adds no child views itself.
 */
package camera.topmenu

import ui.cameraflash.LandscapeFlashController
import android.content.Context
import android.widget.FrameLayout
import app.camera.beauty.BeautyPanel
import app.camera.beauty.MoreFeatureHolder
import app.camera.beauty.ResolutionHolder
import app.state.ViewStateHolder

class CameraTopLayout(
    context: Context
) : FrameLayout(
    context, null, 0
) {

    val topLayer = ViewStateHolder()


    val midLayer = LandscapeFlashController()

    val bottomLayer = BeautyPanel()


    val gestureHandler: ResolutionHolder = ResolutionHolder()


    val menuLayer = MoreFeatureHolder()

    var state: CameraTopState? = null

}
