package enhancerecord

/**
 * The shared enhance record: the user image it refers to and its status (4 finished, its result
 * goes to the result page; 2 saved directly; any other goes through the purchase check).
 */
class EnhanceRecord {
    @JvmField var imagePath: String? = null
    @JvmField var status: Int = 0

    object Holder {
        @JvmField val INSTANCE = EnhanceRecord()
    }
}
