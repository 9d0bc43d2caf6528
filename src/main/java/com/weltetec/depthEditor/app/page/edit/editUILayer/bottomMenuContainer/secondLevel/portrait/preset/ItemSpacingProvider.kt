package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import app.media3.GeometryUtils.maxInt
import app.context.ScreenUtil.dpToPx
import app.context.ScreenUtil.getScreenWidth

// Larger of 6dp and 6/375 of the screen width
object ItemSpacingProvider : Function0<Int> {
    /**
     * On a 1080px-wide screen the ratio term is 17 (17.28 truncated).
     */
    override fun invoke() = maxInt(
        dpToPx(6f),
        (getScreenWidth()  * 6f / 375f).toInt()
    )
}
