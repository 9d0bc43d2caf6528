package enhancerecord

/** An enhance feature's charge setting: chargeType 1 asks for a purchase before the result is saved. */
class EnhanceConfig {
    @JvmField var chargeType: Int = 0
}
