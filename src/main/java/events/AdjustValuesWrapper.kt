package events

/**
 * Bus event the ElvoLia introduce page subscribes to; type 0 asks it to read its free tries again.
 */
class AdjustValuesWrapper(val type: Int)
