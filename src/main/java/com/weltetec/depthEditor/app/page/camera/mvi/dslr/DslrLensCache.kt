/*
 * Holds process-wide DSLR lens data: a memo of file-existence checks, the built-in lens beans and
 * a lens-id-to-asset-path lookup. As a Kotlin object, every caller shares the same maps and list.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.model.DSLRLensBean
import java.io.File

object DslrLensCache {
    val fileExistsCache = HashMap<String, Boolean>()

    /**
     * Calls File.exists only the first time a path is asked for; later calls return the stored
     * answer, even if the file has since appeared or been removed.
     */
    fun fileExists(filePath: String): Boolean {
        if (fileExistsCache[filePath] == null) {
            fileExistsCache[filePath] = File(filePath).exists()
        }
        return fileExistsCache[filePath] ?: false
    }

    val lensNameCache = HashMap<Int, String>()
    val lensFlagCache = HashMap<Int, Boolean>()
    val lensIdSet = HashSet<Int>()

    val defaultLensBean = DSLRLensBean(
        lensId = 1,
        resName = "RE06.jpg",
        thumbName = "cam_dslr_light_leak.webp",
        blendType = "lighten",
        overlayId = 101606,
        lensName = "\u6f0f\u5149",
        lensRes = 2131886482,
        opacity = 1.0f,
    )
    /**
     * The order is lens 2, then the default lens 1, then lens 3; only lens 3 sets star parameters.
     */
    val lensList = arrayListOf(
        DSLRLensBean(
            lensId = 2,
            resName = "",
            thumbName = "cam_dslr_light_white.webp",
            lensName = "\u767d\u67d4\u5149",
            lensRes = 2131886483,
        ).apply {
            adjustValuesMap[16L] = 50.0
        },
        defaultLensBean,
        DSLRLensBean(
            lensId = 3,
            resName = "",
            thumbName = "cam_dslr_light_leak-1.webp",
            lensName = "\u661f\u8292",
            lensRes = 2131886484,
        ).apply {
            starImgName = "florid1_star.jpg"
            threshold = 0.56f
            quantity = 0.3f
            scale = 0.26f
            angle = 0.78f
        }
    )

    /**
     * Ids 1 to 3 get fixed paths, while 0 and any other id, for example 7, fall back to
     * defaultLensBean.resPath.
     */
    fun getLensResPath(lensId: Int): String {
        return when (lensId) {
            0 -> defaultLensBean.resPath
            1 -> "camera_res/dslr/lens/res/RE01.jpg"
            2 -> "camera_res/dslr/lens/res/RE05.jpg"
            3 -> "camera_res/dslr/lens/res/RE07.png"
            else -> defaultLensBean.resPath
        }
    }
}
