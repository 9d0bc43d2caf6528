package com.weltetec.depthEditor.app.page.camera.mvi

/** Ids of the MMKV stores. */
object MMKVConst {
    const val CACHE = "CACHE"
}
