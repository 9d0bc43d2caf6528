package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

import app.media3.GeometryUtils.maxInt
import app.context.ScreenUtil.dpToPx
import app.context.ScreenUtil.getScreenWidth

// Larger of 102dp and 102/375 of the screen width
object ItemWidthProvider : Function0<Int> {
    /**
     * On a 1080px-wide screen the ratio term is 293 (293.76 truncated).
     */
    override fun invoke() = maxInt(
        dpToPx(102f),
        (102 * getScreenWidth()  / 375f).toInt()
    )
}
