package enhancerecord

/**
 * An enhance feature's charge setting: chargeType 1 asks for a purchase before the result is saved.
 * Nothing in the program loads a charge setting from a server or a launch parameter, so a config
 * is the paid one (chargeType 1) until one says otherwise: a non-VIP user meets the purchase check.
 */
class EnhanceConfig {
    @JvmField var chargeType: Int = PAID

    companion object {
        const val PAID = 1
    }
}
