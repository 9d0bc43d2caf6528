package app.promocode

import callback.ResultCallback

/**
 * The promo-code submit request's callback. PayVerifyCallback answers it once per request by
 * posting a task that writes the outcome into [model]; no outcome marks anything paid.
 */
interface PromoCodeCallback : ResultCallback<Any?> {
    val model: PromoCodeModel
}
