package androidx.activity

import app.beauty.presets.TuneWhiteBalanceConfigRepository
import app.context.AppInfo
import util.DensityUtils
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.continuousShootZoomView.ContinuousShootZoomSemiCircleView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig

/**
 * Runnable whose work is chosen by `kind`; each kind casts `target` to its own type.
 */
class PostedTaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            8 -> {
                // Queued by CameraAreaView2 300 ms after it switches to video mode. Nothing in this
                // code shows what it does, so running it does nothing.
            }
            10 -> {
                // Posted from the dial's constructor, so the view is measured when this runs: the
                // dial is the circle that onDraw draws (radius 0.4 of the screen width), centred
                // horizontally, its top, where the ticks and the indicator sit, at the view's top.
                val view = target as ContinuousShootZoomSemiCircleView
                view.arcRadius = DensityUtils.getScreenWidth() * 0.4f
                view.centerX = view.width / 2f
                view.centerY = view.arcRadius
                view.invalidate()
            }
            23 -> {
                // The edit presets' post-load step: like the other config loaders' post-load
                // tasks, it drops the models made for a newer app version.
                val config = target as EditPresetConfig
                config.dataList?.removeAll { it.versionCode > AppInfo.getVersionCode() }
            }
            27 -> {
                // The white-balance tabs' load failed: as the HSL repository's failure task does,
                // only loading is cleared, so the next request loads again.
                (target as TuneWhiteBalanceConfigRepository).loading = false
            }
        }
    }
}
