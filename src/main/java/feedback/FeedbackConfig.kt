package feedback

/**
 * The feedback level that the purchase page reads after a purchase and on a spacing update.
 * Nothing sets another level, so it stays 0.
 */
object FeedbackConfig {
    @JvmField
    var level: Int = 0
}
