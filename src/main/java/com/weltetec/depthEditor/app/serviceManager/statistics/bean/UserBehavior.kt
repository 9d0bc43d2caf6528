/*
 * Captures user state for a statistics event. Defaults are read from app singletons when the
 * object is built, so omitted arguments reflect the state at that moment.
 */
package com.weltetec.depthEditor.app.serviceManager.statistics.bean

import app.context.AppInfo
import app.entitlement.PayRecordManager
import app.prjfile.save.ProjectFileManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

data class UserBehavior(
    val pf : Int = 3,
    var statisticsTiming : String = "",
    var purchaseStatus: String = if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) "已购买" else "未购买",
    var vipType : String = "/",
    var region : String = "unknown",
    var nation : String = "/",
    var editDraft : Int = ProjectFileManager.InstanceHolder.INSTANCE.allFileLocations.size,
    var cameraFile : Int = CameraMediaManager.getInstance().visibleMediaList.size,
    var unlockFunctions : String = "/",
    var appVersion : String = AppInfo.getVersionName(),
)
