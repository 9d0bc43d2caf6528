package com.weltetec.evlavel.res

/**
 * Posted on an event bus when a resource download starts (type 1) and when it ends (type 2). An
 * end carries its result: 1 when the download succeeded, 2 when it failed.
 */
class DownloadEvent private constructor(val type: Int, val endResult: Int) {
    companion object {
        const val TYPE_START = 1
        const val TYPE_END = 2
        const val RESULT_OK = 1
        const val RESULT_FAILED = 2

        @JvmStatic
        fun createStart() = DownloadEvent(TYPE_START, 0)

        @JvmStatic
        fun createEndOk() = DownloadEvent(TYPE_END, RESULT_OK)

        @JvmStatic
        fun createEndFailed() = DownloadEvent(TYPE_END, RESULT_FAILED)
    }
}
