package subscription

import android.view.View

/**
 * A view whose taps the shared click listener (app.makeup.ClickHandler kind 28) hands to
 * handleClick. No file shows what a tap does, so handleClick changes nothing.
 */
class SubscriptionView {
    companion object {
        @JvmStatic
        fun handleClick(view: SubscriptionView, clicked: View) {
        }
    }
}
