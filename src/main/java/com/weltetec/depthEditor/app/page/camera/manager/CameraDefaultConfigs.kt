/*
 * Holds fixed camera defaults that are built once, when the object is first used: a glow model,
 * seven white-balance models, four beauty modes, and a filter list that pairs those modes with LUT
 * files. The vars have private setters and are assigned only in init, so outside code can read
 * them but not replace them.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import app.camera.beauty.BeautyParamsData
import app.context.AppInfo
import app.dslr.render.WhiteBalanceModel2
import app.ui.beauty.BeautyModeInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.MNGlowModel

object CameraDefaultConfigs {

    @JvmField
    val defaultGlow: MNGlowModel = MNGlowModel(0.075f, -1, 3.0f)


    var presetItems: ArrayList<BeautyModeInfo>
        private set

    var whiteBalanceC: WhiteBalanceModel2
        private set

    var whiteBalanceD: WhiteBalanceModel2
        private set

    var whiteBalanceE: WhiteBalanceModel2
        private set

    var whiteBalanceF: WhiteBalanceModel2
        private set

    var whiteBalanceG: WhiteBalanceModel2
        private set

    var whiteBalanceH: WhiteBalanceModel2
        private set

    var whiteBalanceI: WhiteBalanceModel2
        private set

    /**
     * Entry 0 is the original entry with id 0. The other four use the presetItems ids, and their
     * fifth argument counts 0 to 3 in list order, so filterItems[i] carries i - 1.
     */
    val filterItems: ArrayList<BeautyParamsData>

    init {
        whiteBalanceC = WhiteBalanceModel2(0, 0.5f)
        whiteBalanceD = WhiteBalanceModel2(3, 0.4959706f)
        whiteBalanceE = WhiteBalanceModel2(4, 0.5369117f)
        whiteBalanceF = WhiteBalanceModel2(6, 0.6041666f)
        whiteBalanceG = WhiteBalanceModel2(5, 0.22142857f)
        whiteBalanceH = WhiteBalanceModel2(1, 0.34899998f)
        whiteBalanceI = WhiteBalanceModel2(7, 0.5369117f)


        // Ids run 1, 2, 5, 3 in list order. Each entry reuses the icon and title of the
        // filterItems entry with the same id, so the two lists match by id, not by index.
        presetItems = arrayListOf(
            BeautyModeInfo(1, R.drawable.skin_icon_dw, R.string.mn_edit_CN_high_new_title, R.string.mn_edit_CN_high_new_tip, R.drawable.use_mode_minimalist),
            BeautyModeInfo(2, R.drawable.skin_icon_rs, R.string.mn_edit_SN_high_title, R.string.mn_edit_SN_high_tip, R.drawable.use_mode_light),
            BeautyModeInfo(5, R.drawable.skin_icon_rl, R.string.mn_edit_RL_high_title, R.string.mn_edit_RL_high_tip, R.drawable.use_mode_glossy),
            BeautyModeInfo(3, R.drawable.skin_icon_jl, R.string.mn_edit_FJ_high_new_title, R.string.mn_edit_FJ_high_new_tip, R.drawable.use_mode_matte)
        )

        val context = AppInfo.appContext
        // The fourth argument is a LUT file name known to LutLoader.getLutZipName, e.g.
        // "SN_high.JPG" maps to "SN.zip". The original entry keeps the default position, so it has
        // no introduction page.
        filterItems = arrayListOf(
            BeautyParamsData(0, R.drawable.skin_icon_origin, R.string.original, ""),
            BeautyParamsData(1, R.drawable.skin_icon_dw, R.string.mn_edit_CN_high_new_title, "CN_high_new.png", 0),
            BeautyParamsData(2, R.drawable.skin_icon_rs, R.string.mn_edit_SN_high_title, "SN_high.JPG", 1),
            BeautyParamsData(5, R.drawable.skin_icon_rl, R.string.mn_edit_RL_high_title, "RL_high.JPG", 2),
            BeautyParamsData(3, R.drawable.skin_icon_jl, R.string.mn_edit_FJ_high_new_title, "FJ_high_new.png", 3)
        )
    }

}
