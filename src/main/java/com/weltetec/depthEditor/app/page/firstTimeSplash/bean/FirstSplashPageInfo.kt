/*
 * Holds one splash page's data. The video path, title and tips are stored as maps and resolved
 * through PrjFileHelper.getLocalizedString on every read.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash.bean

import scope.PrjFileHelper

data class FirstSplashPageInfo(
    val id:String,
    val videoAssetsPath:Map<String,String>,
    val thumbnailIndex: Int,
    val title: Map<String,String>,
    val tips: Map<String,String>
){
    val realVideoAssetsPath:String
        get() = PrjFileHelper.getLocalizedString(videoAssetsPath)
    val realTitle:String
        get() = PrjFileHelper.getLocalizedString(title)
    val realTips:String
        get() = PrjFileHelper.getLocalizedString(tips)
}
