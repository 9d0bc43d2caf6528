/*
 * Sets up the intro item's image list once its views have been measured. It takes the overlay
 * height plus a 20dp margin and subtracts the top of the visible action button. That gap and the
 * root height go to the owner's IntroPhotoAdapter, and the list is laid out as a vertical
 * LinearLayoutManager.
 */
package app.camera.dslrintro

import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.databinding.LayoutDslrCameraIntroduceItemBinding
import depth.util.DepthUtils
import java.util.ArrayList

class ImageListSetupRunnable internal constructor(
    private val binding: LayoutDslrCameraIntroduceItemBinding,
    private val isTry: Boolean,
    private val owner: DslrIntroPage,
    private val imageList: ArrayList<List<String>>,
    private val bean: DSLRCameraBean
) : Runnable {
    override fun run() {
        var h = binding.clOverlay.height
        h += DepthUtils.dpToPx(20.0f)
        // Top of the action button the image list is sized against.
        val centerY = (if (isTry) binding.tvTry.y else binding.cvUseNow.y).toInt()
        // For example, an overlay 300px tall with a 20dp margin of 60px gives h = 360. A button
        // top at 250 then passes 110 as the height argument.
        binding.rvImage.adapter = owner.IntroPhotoAdapter(imageList, bean, h - centerY, binding.root.height, bean)
        val layoutManager = LinearLayoutManager(binding.rvImage.context, LinearLayoutManager.VERTICAL, false)
        binding.rvImage.layoutManager = layoutManager
    }
}
