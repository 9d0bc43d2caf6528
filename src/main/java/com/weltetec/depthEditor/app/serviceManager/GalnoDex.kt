package com.weltetec.depthEditor.app.serviceManager

import com.tencent.mmkv.MMKV

/** The key-value store that EnhanceImageCache keeps its stored project id list in. */
object GalnoDex {
    @JvmField
    val store: MMKV = MMKV.mmkvWithID("GalnoDex")

    fun putString(value: String?, key: String) {
        store.putString(key, value)
    }
}
