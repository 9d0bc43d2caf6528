/*
 * Provides one shared instance of the first-splash config manager, typed to FirstSplashPageInfo.
 */
package app.page.touch

import com.weltetec.depthEditor.app.page.firstTimeSplash.bean.FirstSplashPageInfo
import com.weltetec.depthEditor.app.serviceManager.config.FirstSplashConfigManager

object FirstSplashPageManager : FirstSplashConfigManager<FirstSplashPageInfo>()
