package app.cache

/**
 * Overlay 下载相关事件。
 * - [type]: 事件类型：1 为开始，2 为结束。
 * - [endResult]: 仅在结束事件有意义：1 成功，2 失败；开始事件为 0。
 */
data class OverlayDownloadEvent(val type: Int, val endResult: Int)
