package com.weltetec.depthEditor.app.page.home.bottomPanel

import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

/** Loads the home bottom panel entries config, the JSON list at its path (a local copy first, else the bundled asset). */
class HomeBottomPanelConfig(clazz: Class<Any>, path: String) : ConfigLoader<Any>(clazz, path) {
    companion object {
        @JvmField
        val instance = HomeBottomPanelConfig(Any::class.java, "home/home_bottom_panel_config.json")
    }
}
