package com.weltetec.evlavel.res

/**
 * Posted on an event bus when a resource download starts and when it ends well.
 */
class DownloadEvent private constructor(val state: Int) {
    companion object {
        const val STATE_START = 0
        const val STATE_END_OK = 1

        @JvmStatic
        fun createStart() = DownloadEvent(STATE_START)

        @JvmStatic
        fun createEndOk() = DownloadEvent(STATE_END_OK)
    }
}
