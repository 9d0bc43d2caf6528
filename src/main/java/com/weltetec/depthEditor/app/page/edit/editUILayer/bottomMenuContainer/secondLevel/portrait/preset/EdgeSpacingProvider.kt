package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import app.media3.GeometryUtils.maxInt
import app.context.ScreenUtil.dpToPx
import app.context.ScreenUtil.getScreenWidth

// Larger of 15dp and 15/375 of the screen width
object EdgeSpacingProvider : Function0<Int> {
    /**
     * On a 1080px-wide screen the ratio term is 43 (43.2 truncated).
     */
    override fun invoke() = maxInt(
        dpToPx(15f),
        (getScreenWidth() * 15f / 375).toInt()
    )
}
