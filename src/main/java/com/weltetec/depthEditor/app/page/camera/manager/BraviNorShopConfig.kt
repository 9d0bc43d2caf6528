/*
 * Singleton that loads BraviNorShopBean data from the JSON file at
 * camera/preset/camera_preset_shop_config.json through ConfigLoader.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.weltetec.depthEditor.app.page.camera.model.BraviNorShopBean
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader

object BraviNorShopConfig:ConfigLoader<BraviNorShopBean>(
    BraviNorShopBean::class.java,
    "camera/preset/camera_preset_shop_config.json"
)
