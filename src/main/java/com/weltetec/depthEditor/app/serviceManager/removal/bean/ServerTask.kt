/*
 * Holds the shared state of one server job, and Jackson picks the concrete subclass from the
 * taskType property, mapping "removal" and "detect" to their task classes.
 */
package com.weltetec.depthEditor.app.serviceManager.removal.bean

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import annotation.Keep

@JsonTypeInfo(
    include = JsonTypeInfo.As.PROPERTY,
    property = "taskType",
    use = JsonTypeInfo.Id.NAME
)
@JsonSubTypes(
    JsonSubTypes.Type(name = "removal", value = RemovalServerTask::class),
    JsonSubTypes.Type(name = "detect", value = DetectServerTask::class)
)
@Keep
sealed class ServerTask {
    var id = 0
    abstract val taskType: String
    var taskState = 0
    var taskId: String = ""
    var encryptPath: String = ""
    var isCancel = false
    var resultEncryptPath: String? = null
    var resultPath: String? = null
    var downloadUrl: String? = null
    var imgUrl: String? = null
    /**
     * Taken from the clock when the object is constructed.
     */
    val dirNonce = System.currentTimeMillis()
    var pos: Int? = null
    /**
     * Only states -1 through -8 count as failure. JsonIgnore keeps Jackson from writing this
     * boolean "is" method out as a failedState property.
     */
    @JsonIgnore
    fun isFailedState(): Boolean {
        return taskState == -1 || taskState == -2 || taskState == -3 || taskState == -4 ||
                taskState == -5 || taskState == -6 || taskState == -7 || taskState == -8
    }
}
