package com.weltetec.depthEditor.app.page.camera.mvi

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty1

/** An MMKV store whose values are keyed by a property's name. */
class MMKVWrapper(private val mmkv: MMKV) {

    fun putBool(field: KProperty1<*, Boolean>, value: Boolean) {
        mmkv.encode(field.name, value)
    }

    companion object {
        fun getDefaultMMKV(id: String) = MMKVWrapper(MMKV.mmkvWithID(id))
    }
}
