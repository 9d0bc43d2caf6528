package androidx.activity

import analytics.ThreadUtils
import android.text.TextUtils
import app.base.PageNavigator
import app.beauty.presets.TuneDetailParamsLoader
import app.context.AssetHelper
import app.task.dispatch.DispatchRunnable
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneDetail._2ndLMenuTuneDetailParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.soundEffect.SoundEffectModel
import soundeffect.SoundEffectService
import task.TaskRunnable
import util.CommonUtils
import util2.FileUtils2
import util2.JsonUtils
import java.io.File

/**
 * Runnable whose work is chosen by `kind`; each kind casts `target` to its own type.
 */
class ConfigLoadRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            18 -> {
                val loader = target as TuneDetailParamsLoader
                // TuneDetailParamsLoader.loadModels' load, as the grain and motion lists load
                // (TaskRunnable5 27): the copy in the files directory wins, a missing or empty one
                // falls back to the bundled asset of the same name.
                if (!loader.loaded) {
                    val configPath = PageNavigator.Holder.instance.application.filesDir.toString() + File.separator +
                        "config/second_level_menu_tune_detail_params_tab_list_config.json"
                    try {
                        var json = if (File(configPath).exists()) FileUtils2.readFile(configPath) else null
                        if (TextUtils.isEmpty(json)) {
                            val stream = AssetHelper.INSTANCE.open2("config/second_level_menu_tune_detail_params_tab_list_config.json")
                            json = FileUtils2.readStream(stream)
                            stream.close()
                        }
                        val modelsByKey = HashMap<String, _2ndLMenuTuneDetailParamsTabConfigModel>()
                        val models = JSON.parseArray(json, _2ndLMenuTuneDetailParamsTabConfigModel::class.java)
                        for (model in models) {
                            modelsByKey[model.paramKey] = model
                        }
                        // The list and the keyed map reach the loader and its callbacks on the main
                        // thread; a failure only clears the loading flag.
                        ThreadUtils.post(TaskRunnable(loader, 1, models, modelsByKey))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ThreadUtils.post(DispatchRunnable(loader, 2))
                    }
                }
            }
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
