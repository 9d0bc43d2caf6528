package app.config.coupon

import android.content.SharedPreferences
import androidx.activity.MultiActionRunnable
import app.context.DateUtils2
import app.dispatch6.TaskRunnable4
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import executor.factory.NamedThreadFactory
import util2.KeyValueStore
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The user's coupons, kept in config/coupon/coupon.json under the files dir (TaskRunnable4 type 17
 * loads them, MultiActionRunnable type 18 saves them), and the coupon state that the promotion pages read.
 * The state is 0 while no coupon can be used, 1 for the forever coupon (type 0) and the coupon
 * type plus 5 for the others (type 16 gives state 21). Several names stand for the same state
 * and refresh, as the callers use them.
 */
class CouponManager private constructor() {
    @JvmField val prefs: SharedPreferences = KeyValueStore.getInstance().getPreferences("SP_NAME_COUPON")
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(1))
    @JvmField val coupons = ArrayList<Coupon>()
    var state = 0
        private set
    val status get() = state
    val couponState get() = state
    val popupType get() = state

    init {
        executor.execute(TaskRunnable4(17, this, null))
    }

    /** The last coupon in the list whose valid day has not passed sets the state. */
    fun updateState() {
        var s = 0
        if (!prefs.getBoolean(KEY_USED, false)) {
            for (coupon in ArrayList(coupons)) {
                if (!DateUtils2.isExpiredDate(coupon.validTime)) s = if (coupon.type == 0) 1 else coupon.type + 5
            }
        }
        state = s
    }

    fun refresh() = updateState()
    fun refreshState() = updateState()
    fun refreshPopupType() = updateState()
    fun onCouponsLoaded() = updateState()

    fun getCoupon(type: Int): Coupon? = coupons.firstOrNull { it.type == type }

    /** A type is received once; it stays valid through the VALID_DAYS days from today. */
    fun addCoupon(type: Int) {
        if (getCoupon(type) != null) return
        val now = Date()
        coupons.add(Coupon(type, 0f, DateUtils2.formatDate("yyyy.MM.dd", DateUtils2.addDays(now, VALID_DAYS - 1)),
            DateUtils2.formatDate("yyyy.MM.dd HH:mm:ss", now)))
        executor.execute(MultiActionRunnable(this, 18))
        updateState()
    }

    fun refAdd(type: Int) = addCoupon(type)
    fun trigger(type: Int) = addCoupon(type)

    /** A purchase made with a coupon uses it up: no coupon state is set again. */
    fun onPurchaseSuccess() {
        prefs.edit().putBoolean(KEY_USED, true).apply()
        updateState()
    }

    /** True when no coupon can be used. */
    fun allCouponsValid(): Boolean {
        updateState()
        return state == 0
    }

    fun isReady() = allCouponsValid()
    fun hasActiveCoupon() = !allCouponsValid()
    fun hasUnusedCoupon() = !allCouponsValid()

    /** The new-user forever coupon is offered once, and not to users from before its version. */
    fun isEligibleForDraw() = !prefs.getBoolean("SP_KEY_OLD_USER", false) && getCoupon(0) == null

    val isVip get() = prefs.getBoolean("SP_KEY_COUPON_USER_BIND_WX_IS_VIP", false)
    val hasSpecialCoupon get() = getCoupon(8) != null

    @get:JvmName("stateIs12") val isState12 get() = state == 12
    @get:JvmName("stateIs13") val isState13 get() = state == 13
    @get:JvmName("stateIs14") val isState14 get() = state == 14
    @get:JvmName("stateIs15") val isState15 get() = state == 15
    @get:JvmName("stateIs16") val isState16 get() = state == 16
    @get:JvmName("stateIs17") val isState17 get() = state == 17
    @get:JvmName("stateIs18") val isState18 get() = state == 18
    @get:JvmName("stateIs19") val isState19 get() = state == 19
    @get:JvmName("stateIs20") val isState20 get() = state == 20
    @get:JvmName("stateIs21") val isState21 get() = state == 21
    val isNewYearPromo get() = state == 19
    val isSpringFestivalPromo get() = state == 20
    val isLabourDayPromo get() = state == 21

    fun isState11() = state == 11
    fun isState12() = state == 12
    fun isState14() = state == 14
    fun isState15() = state == 15
    fun isState16() = state == 16
    fun isState17() = state == 17
    fun isState18() = state == 18
    fun isState19() = state == 19
    fun isState20() = state == 20
    fun isState21() = state == 21
    fun isAbState11() = state == 11
    fun isAbState12() = state == 12
    fun isNationalDayPromoActive() = state == 18
    fun isNewYearPromoActive() = state == 19
    fun isSpringFestivalPromoActive() = state == 20
    fun isLabourDayPromoActive() = state == 21

    companion object {
        private const val KEY_USED = "SP_KEY_COUPON_USED"
        const val VALID_DAYS = 3

        @JvmField val instance = CouponManager()
        val INSTANCE get() = instance
        fun getInstance() = instance

        val coupons get() = instance.coupons
        val state get() = instance.state
        val status get() = instance.state
        fun updateState() = instance.updateState()
        fun refresh() = instance.updateState()
        fun addCoupon(type: Int) = instance.addCoupon(type)
        fun hasActiveCoupon() = instance.hasActiveCoupon()
        val isState14 get() = instance.isState14
        val isState15 get() = instance.isState15
        val isState16 get() = instance.isState16
        val isState17 get() = instance.isState17
        val isState18 get() = instance.isState18
        val isState19 get() = instance.isState19
        val isState20 get() = instance.isState20
        val isState21 get() = instance.isState21
    }
}
