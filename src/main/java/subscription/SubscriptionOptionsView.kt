package subscription

/** The subscription options, where a click selects a product by its id (CancelClickListener kind 7). */
interface SubscriptionOptionsView {
    fun selectProduct(productId: String)
}
