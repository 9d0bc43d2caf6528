package hesitate

/**
 * How the purchase page's hesitate offer shows; the page reads it when it starts and when the
 * user leaves. Nothing sets another mode, so it stays 0.
 */
object HesitateConfig {
    @JvmField
    var mode: Int = 0
}
