package mask

/** The mask helpers' shared state. */
object MaskUtils {
    /** The edit page's settings flag, copied in on each preview refresh; nothing reads it yet. */
    @JvmField var settingsFlag: Boolean = false
}
