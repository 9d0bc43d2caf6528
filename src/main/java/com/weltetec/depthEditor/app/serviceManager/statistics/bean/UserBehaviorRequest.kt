/*
 * Pairs a user id with one UserBehavior event as a single payload.
 */
package com.weltetec.depthEditor.app.serviceManager.statistics.bean

data class UserBehaviorRequest(
    val uid: String,
    val eventInfo : UserBehavior
)
