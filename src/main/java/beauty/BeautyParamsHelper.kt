package beauty

/** Fills beauty parameter maps entry by entry. */
object BeautyParamsHelper {
    /** Puts [value] under [key] and returns [nextKey], the key that the caller sets next. */
    fun putDefault(value: Float, params: MutableMap<Int, Float>, key: Int, nextKey: Int): Int {
        params[key] = value
        return nextKey
    }
}
