package couponexpiry

import android.app.Dialog
import android.content.Context

/**
 * The coupon-expiry reminder; its "view" click opens the coupon page and dismisses it.
 */
class CouponExpiryDialog(context: Context) : Dialog(context)
