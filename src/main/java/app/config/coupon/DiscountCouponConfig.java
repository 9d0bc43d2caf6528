/*
 * Loads DiscountCoupon entries through the shared config loader from
 * coupon/discount_coupon_config.json, with one static instance. It also opens a key-value
 * preferences store under a fixed name for this config.
 */
package app.config.coupon;

import android.content.SharedPreferences;

import com.weltetec.depthEditor.app.page.coupon.bean.DiscountCoupon;
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader;

import util2.KeyValueStore;

public final class DiscountCouponConfig extends ConfigLoader<DiscountCoupon>{

    public final SharedPreferences prefs =
            KeyValueStore.getInstance().getPreferences("SP_NAME_DISCOUNT_CONFIG");
    public static final DiscountCouponConfig instance =
            new DiscountCouponConfig();

    public DiscountCouponConfig() {
        super(DiscountCoupon.class, "coupon/discount_coupon_config.json");
    }
}
