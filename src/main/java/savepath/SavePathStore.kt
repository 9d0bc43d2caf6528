package savepath

import com.tencent.mmkv.MMKV

/**
 * Where the camera saves photos and videos, kept in the store that the camera pages read.
 */
object SavePathStore {
    @JvmStatic
    val mmkv: MMKV
        get() = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH")
}
