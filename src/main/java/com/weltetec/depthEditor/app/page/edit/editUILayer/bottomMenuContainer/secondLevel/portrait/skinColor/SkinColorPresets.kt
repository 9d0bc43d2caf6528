/*
 * Holds the fixed skin-color presets, each a SkinColorBean built from an id, a number, a colour
 * hex string, a name string resource, a preview drawable and a flag. The "NONE" entry comes first.
 * SKIN_COLORS_COPY holds the same bean objects in a second list, so changes to a bean show through
 * both lists, but reordering one list leaves the other as it was.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor

import com.weltetec.depthEditor.R
import com.prilaren.beautycam.gl.renderdata.SkinColorBean

object SkinColorPresets {


    val SKIN_COLORS = arrayListOf(
        SkinColorBean(
            "NONE",
            1,
            "#fff",
            R.string.all_none,
            R.drawable.preview_none,
            false
        ),
        SkinColorBean(
            "冷白",
            5,
            "#e2d8d6",
            R.string.skin_color_leng_bai,
            R.drawable.preview_sk1,
            false
        ).also {
            // Only two entries set pribeNo, and each uses its own id.
            it.pribeNo = "冷白"
        },
        SkinColorBean(
            "粉白",
            0,
            "#FFFFFF",
            R.string.skin_color_fen_bai,
            R.drawable.preview_sk2,
            true
        ),
        SkinColorBean(
            "暖白",
            0,
            "#FFF8D9",
            R.string.skin_color_nuan_bai,
            R.drawable.preview_sk4,
            true
        ),
        SkinColorBean(
            "美黑",
            5,
            "#d4a37b",
            R.string.skin_color_mei_hei,
            R.drawable.preview_sk3,
            true
        ).also {
            it.pribeNo = "美黑"
        },

        SkinColorBean(
            "小麦色",
            0,
            "#B37B64",
            R.string.skin_color_xiao_mai_se,
            R.drawable.preview_sk5,
            true
        ),
    )

    val SKIN_COLORS_COPY = arrayListOf<SkinColorBean>()

    /**
     * Object initializers run in declaration order, so SKIN_COLORS is already filled when this
     * block copies it.
     */
    init {
        SKIN_COLORS_COPY.addAll(SKIN_COLORS)
    }
}
