package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * The user's face parameter values, by parameter id. A parameter with no entry is at 0.
 */
data class UserArgs(val args: Map<Int, Float> = emptyMap()) {

    fun toMap(): Map<Int, Float> = args

    companion object Factory {
        @JvmField
        val DEFAULT = UserArgs()

        @JvmStatic
        fun fromMap(map: Map<Int, Float>): UserArgs = UserArgs(HashMap(map))

        /** A copy of current with paramId set to value. */
        @JvmStatic
        fun update(current: UserArgs, paramId: Int, value: Float): UserArgs =
            UserArgs(current.args + (paramId to value))
    }
}
