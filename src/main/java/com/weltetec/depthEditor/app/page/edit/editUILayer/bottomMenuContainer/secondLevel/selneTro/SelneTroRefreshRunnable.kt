package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

class SelneTroRefreshRunnable(
    @JvmField val owner: SelneTroPage,
    @JvmField val action: Int
) : Runnable {
    override fun run() {
        // Every action value sets forceRefresh first, so the flag is already set when
        // applyLanvaVo runs.
        when (action) {
            0 -> {
                owner.pageContext.editState.renderState.forceRefresh = true
                owner.applyLanvaVo()
            }
            else -> {
                owner.pageContext.editState.renderState.forceRefresh = true
                owner.applyLanvaVo()
            }
        }
    }
}
