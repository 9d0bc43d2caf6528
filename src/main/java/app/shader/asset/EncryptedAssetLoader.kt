/*
 * Reads shader text, raw bytes and bitmaps from the app assets through the EncryptShaderUtil
 * singleton. Every path is placed under the tmp/ folder, so callers pass names relative to it.
 */
package app.shader.asset

import android.graphics.Bitmap
import com.prilaren.utils.EncryptShaderUtil

object EncryptedAssetLoader {

    @JvmStatic
    fun loadShaderAsset(fileName: String): String {
        val str = EncryptShaderUtil.instance.getShaderStringFromAsset("tmp/$fileName")
        return str
    }

    @JvmStatic
    fun loadBinAsset(fileName: String): ByteArray {
        val data = EncryptShaderUtil.instance.getBinFromAsset("tmp/$fileName")
        return data
    }

    @JvmStatic
    fun loadImageAsset(fileName: String): Bitmap {
        val bitmap = EncryptShaderUtil.instance.getImageFromAsset("tmp/$fileName")
        return bitmap
    }

}
