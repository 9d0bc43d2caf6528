/*
 * Holds one camera page's beauty state: a private copy of the basic presets, an optional selected
 * list, and a single-thread executor. Property initializers and the init block run top to bottom,
 * so basicCopy exists before init and executor is created last. The init block builds preset
 * copies, a recipe list and a FramebufferManager, then drops them.
 */
package app.beauty2

import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import app.gl6.FramebufferManager
import java.util.concurrent.Executors

class BeautyParamsManager(val pageContext: CameraPageContext) {

    /**
     * Starts null and nothing in this class assigns it, so readers must handle null.
     */
    var selectedParams: List<BeautyParam>? = null

    /** The old page's beauty pass switch, which a finished capture turns off; nothing on that page draws it. */
    var beautyPassEnabled = false

    // 原始数据的拷贝
    val basicCopy = ArrayList<BeautyParam>(BeautyPresets.basicParams.size)
        .apply {
            // Copies keep the order of basicParams, so index i in basicCopy matches preset i.
            BeautyPresets.basicParams.forEach {
                add(it.copy())
            }
        }

    // 以下副本只创建，不保留
    init {
        ArrayList<BeautyParam>(BeautyPresets.skinParams.size)
            .apply {
                BeautyPresets.skinParams.forEach {
                    add(it.copy())
                }
            }
        ArrayList<BeautyParam>(BeautyPresets.faceParams.size)
            .apply {
                BeautyPresets.faceParams.forEach {
                    add(it.copy())
                }
            }
        ArrayList<BeautyParam>(BeautyPresets.basicParams.size)
            .apply {
                BeautyPresets.basicParams.forEach {
                    add(it.copy())
                }
            }
        ArrayList<BeautyParam>(BeautyPresets.skinParams.size)
            .apply {
                BeautyPresets.skinParams.forEach {
                    add(it.copy())
                }
            }
        ArrayList<BeautyParam>(BeautyPresets.faceParams.size)
            .apply {
                BeautyPresets.faceParams.forEach {
                    add(it.copy())
                }
            }
        // addAll copies references, so these entries are the same BeautyRecipe objects as in
        // BeautyPresets.recipes.
        ArrayList<BeautyRecipe>()
            .apply {
                addAll(BeautyPresets.recipes)
            }
        FramebufferManager()
    }

    /**
     * Tasks run one at a time in submission order on one thread.
     */
    val executor = Executors.newSingleThreadExecutor(NamedThreadFactory(0))

    /**
     * paramId alone does not identify a parameter, because ids such as 0, 2 and 5 recur in several
     * preset groups.
     */
    data class BeautyParam(val paramId: Long, val paramName: String, val progress: Float) {
        // Logs show the label DebugBeautyParams rather than BeautyParam, so searches must use that
        // label.
        override fun toString(): String =
            "DebugBeautyParams(id=$paramId, name=$paramName, progress=$progress)"
    }
}
