/*
 * Tracks one depth-server task through mutable fields for paths, URLs and state codes, so callers
 * update it in place. The locked flag is marked @JsonIgnore for Jackson.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

import com.fasterxml.jackson.annotation.JsonIgnore

/*
 * 深度服务器任务，用于跟踪任务状态
 * */
data class DepthServerTask(
    var id: Int,
    var taskId: String? = null,
    var filePath: String? = null,
    var encryptPath: String? = null,
    var imgUrl: String? = null,
    var pos: Int? = null,
    var serverState: Int? = null,
    var downloadUrl: String? = null,
    var resultEncryptPath: String? = null,
    var resultPath: String? = null,
    var processState: Int = 0,
    var errorCode: Int = 0,
    @JsonIgnore
    var locked: Boolean = false,
) {
    // 处理状态 4..10 表示任务在服务器端处理中
    fun isRunningServer(): Boolean {
        // Both range ends count, so states 4 and 10 return true and the default 0 returns false.
        return processState in 4..10
    }
}
