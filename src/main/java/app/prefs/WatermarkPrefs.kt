/*
 * Keeps the watermark choice and the auto-save flag in an MMKV store. Each change is written
 * through its setter, and saved values are loaded at startup.
 */
package app.prefs

import com.tencent.mmkv.MMKV

object WatermarkPrefs {
    private const val KEY_BG_COLOR_TYPE = "SP_KEY_BG_COLOR_TYPE"
    private const val KEY_AUTO_SAVE_WITH_WATERMARK = "SP_KEY_AUTO_SAVE_WITH_WATERMARK"
    private const val KEY_AUTO_SAVE_WATERMARK_ID = "SP_KEY_AUTO_SAVE_WATERMARK_ID"

    @JvmStatic
    var autoSaveWithWatermark: Boolean = false
        set(value) {
            field = value
            MiscHelper.saveBoolean(mmkvLazy.value, KEY_AUTO_SAVE_WITH_WATERMARK, value)
        }

    /**
     * Must stay declared before the init block that reads it, because initializers and init run in
     * declaration order.
     */
    private val mmkvLazy: Lazy<MMKV> = lazy { MMKV.mmkvWithID("SP_NAME_DATA") }

    @JvmStatic
    var watermarkId: String = "w14"
        set(value) {
            field = value
            mmkvLazy.value.putString(KEY_AUTO_SAVE_WATERMARK_ID, value).apply()
        }

    init {
        val mmkv = mmkvLazy.value
        mmkv.getInt(KEY_BG_COLOR_TYPE, 1)
        // These assignments go through the setters, so loaded values are written back to the
        // store.
        autoSaveWithWatermark = mmkv.getBoolean(KEY_AUTO_SAVE_WITH_WATERMARK, false)
        watermarkId = mmkv.getString(KEY_AUTO_SAVE_WATERMARK_ID, "w14").toString()
    }
}
