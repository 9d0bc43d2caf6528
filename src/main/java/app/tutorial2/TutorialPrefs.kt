package app.tutorial2

import com.tencent.mmkv.MMKV

/**
 * Holds one MMKV store, opened on first access and reused afterwards.
 */
object TutorialPrefs {
    val prefs:MMKV by lazy{
        MMKV.mmkvWithID("SP_NAME_CANVAS_TUTORIAL_INFO")
    }
}
