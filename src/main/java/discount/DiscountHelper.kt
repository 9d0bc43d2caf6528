package discount

/** The app-wide discount helper; the filter shop makes sure its one instance exists. */
class DiscountHelper private constructor() {
    companion object {
        private val instance = DiscountHelper()

        @JvmStatic
        fun getInstance(): DiscountHelper = instance
    }
}
