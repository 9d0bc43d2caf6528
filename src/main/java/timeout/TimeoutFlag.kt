package timeout

/** A flag that a posted task sets once its wait has run out. */
class TimeoutFlag {
    @JvmField
    var timedOut = false
}
