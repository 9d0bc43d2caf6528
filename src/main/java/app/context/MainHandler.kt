package app.context

/** The name some callers use for ThreadUtil, the main-thread handler. */
typealias MainHandler = ThreadUtil
