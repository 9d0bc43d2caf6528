package androidx.activity

import com.weltetec.depthEditor.app.page.edit.serviceManager.soundEffect.SoundEffectModel
import soundeffect.SoundEffectService
import util.CommonUtils
import util2.JsonUtils
import java.io.File

/**
 * Runnable whose work is chosen by `kind`; each kind casts `target` to its own type.
 */
class d_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            26 -> {
                // The start-up's sound-effect load: reads the settings that RunnableDispatcher
                // kind 6 saves. With no file, or one that can't be read, the defaults are kept.
                val service = target as SoundEffectService
                val path = CommonUtils.appContext.filesDir.toString() + File.separator + "config/edit/sound_effect.json"
                var model: SoundEffectModel? = null
                if (File(path).exists()) {
                    model = JsonUtils.fromJson(SoundEffectModel::class.java, File(path).readText())
                }
                service.model = model ?: SoundEffectModel()
            }
        }
    }
}
