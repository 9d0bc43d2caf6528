/*
 * Holds one lens effect entry; its image file names become paths under a fixed asset folder. The
 * derived paths carry JsonIgnore, so JSON holds only the raw constructor fields.
 */
package com.weltetec.depthEditor.app.page.camera.model

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore

data class DSLRLensBean(
    var lensId: Int = 0,

    var resName: String = "",

    var thumbName: String = "",

    var isVip: Boolean = false,

    var blendType: String = "",
    var overlayId: Long = -1,
    var supportVersionCode: Int? = null,
    var discardVersionCode: Int? = null,
    var adjustValuesMap: HashMap<Long, Double> = hashMapOf(),
    var starImgName: String = "",
    var threshold: Float = 0f,
    var quantity: Float = 0f,
    var scale: Float = 0f,
    var angle: Float = 0f,
    var lensName: String = "",
    var lensRes: Int = 0,
    var opacity: Float = 1f
) {
    /**
     * An empty resName yields "" rather than the bare folder; resName "a.png" gives
     * "camera_res/dslr/lens/res/a.png".
     */
    @get:JsonIgnore
    val resPath: String
        get() = if (TextUtils.isEmpty(resName)) {
            ""
        } else {
            "camera_res/dslr/lens/res/" + resName
        }

    @get:JsonIgnore
    val starResPath: String
        get() {
            // Same rule and folder as resPath, applied to starImgName.
            return if (TextUtils.isEmpty(starImgName)) {
                ""
            } else {
                "camera_res/dslr/lens/res/" + starImgName
            }
        }

    @JsonIgnore
    fun getThumbAssetPath(): String {
        return "file:///android_asset/camera_res/dslr/lens/thumb/" + thumbName
    }
}
