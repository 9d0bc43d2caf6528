package app.tracking

import app.events.WxLoginManager
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehavior
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest

/** Builds a behavior report for the signed-in user; its snapshot fields are read at creation. */
object UserBehaviorRequestFactory {
    @JvmStatic
    fun createRequest(): UserBehaviorRequest = UserBehaviorRequest(WxLoginManager.getUserUuid(), UserBehavior())
}
