package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD

import app.tune2.BaseTuneMenu
import app.zenrador.RenvoVoProgressPresenter
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import java.util.concurrent.CountDownLatch

/**
 * State of the HD enhance menu: which result the preview shows (0 original, 1 portrait HD,
 * 2 ultra HD); the upload progress is the page's RenvoVoProgressPresenter.
 */
class TuneHDPage(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {

    val logTag = "TuneHDPage"

    var resultType = 0

    /** The pre-upload image check's outcome, and the latch it counts down once decided. */
    var hasRunCensorImg = false
    var latch = CountDownLatch(1)

    override fun getOpType(): Int = R.string.tune_menu_hd_enhance

    fun getProgressController(): RenvoVoProgressPresenter = pageContext.layerManager.renvoVoProgressPresenter

    fun selectResult(type: Int) {
        if (resultType == type) return
        resultType = type
        refresh()
    }
}
