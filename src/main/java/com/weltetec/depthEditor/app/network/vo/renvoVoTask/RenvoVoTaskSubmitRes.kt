/*
 * Holds a submit reply: task id, pos, waitCount and procards, with zero or null defaults.
 */
package com.weltetec.depthEditor.app.network.vo.renvoVoTask

data class RenvoVoTaskSubmitRes(var taskId: String? = null, var pos:Int = 0, var waitCount: Int = 0, var procards:String? = null)
