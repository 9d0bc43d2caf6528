/*
 * Holds a task's state, post and sec as three required integers with no defaults.
 */
package com.weltetec.depthEditor.app.network.vo.renvoVoTask

import noarg.NoArg

@NoArg
data class RenvoVoTaskState(var state:Int, var post:Int, var sec:Int)
