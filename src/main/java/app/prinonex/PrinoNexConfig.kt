/*
 * Process-wide cache for the local toning parameter tabs. The presenter reads paramModels, queues
 * callbacks in loadCallbacks on the main thread while models are missing, and sets loaded so that
 * loading starts only once.
 */
package app.prinonex

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback

object PrinoNexConfig {
    const val configPath = "config/second_level_menu_tune_local_toning_params_tab_list.json"
    @JvmField
    var paramModels: List<_2ndLMenuTuneBaseParamsTabConfigModel>? = null
    // Set once loading has been started.
    @JvmField
    var loaded = false
    @JvmField
    val loadCallbacks = ArrayList<ResultCallback<in List<_2ndLMenuTuneBaseParamsTabConfigModel>>>()
}
