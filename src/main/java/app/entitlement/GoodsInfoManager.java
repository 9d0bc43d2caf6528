/*
 * Turns product ids into display price strings. Each amount is looked up first in a map pushed by
 * billing events, then in a base map read once from a bundled JSON asset. The singleton lives in a
 * nested holder whose static block loads the asset, so the base map is filled when INSTANCE is
 * first used. Amounts are strings in hundredths, shown as whole units, and any failure gives an
 * empty string.
 */
package app.entitlement;

import android.util.Log;

import com.weltetec.domesticpay.bean.PayGoodsInfo;
import com.weltetec.domesticpay.bean.WxGoodsResponse;
import com.prilaren.utils.EncryptShaderUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import billing.BillingEvent;
import util2.JsonUtils;

/**
 * 商品信息管理器。
 * 持有商品价格映射表，并可由支付事件下发的商品信息覆盖。
 * 商品定价来源于 WxGoodsResponse。
 */
public final class GoodsInfoManager {

    /**
     * Base prices from the asset; this stays null when the JSON does not parse, and then any
     * lookup without an override yields an empty string.
     */
    public Map<String, PayGoodsInfo> goodsMap;
    public Map<String, PayGoodsInfo> overrideGoodsMap;

    public final String getPriceText(String productId) {
        try {
            PayGoodsInfo goodsInfo = null;

            // 先从覆盖映射查找，再走标准映射
            if (overrideGoodsMap != null) {
                goodsInfo = overrideGoodsMap.get(productId);
            }
            String primeAmount;
            // The fallback is per field: an override entry whose primeAmount is null still falls
            // back to the base map's value.
            if (goodsInfo != null && goodsInfo.primeAmount != null) {
                primeAmount = goodsInfo.primeAmount;
            } else {
                primeAmount = "";
                if (goodsMap != null) {
                    PayGoodsInfo goods = goodsMap.get(productId);
                    if (goods != null && goods.primeAmount != null) {
                        primeAmount = goods.primeAmount;
                    }
                }
            }

            // Divides by 100 and truncates: "1990" gives 19.9, then 19, shown as "￥19". An empty
            // string makes parseFloat throw, which the catch turns into "".
            int amount = (int) (Float.parseFloat(primeAmount) / 100.0F);
            return String.format(Locale.US, "￥%d", amount);
        } catch (Exception e) {
            Log.e("GoodsInfoManager", "getUIDisplayPriceText: ", e);
            return "";
        }
    }

    public final String getTotalText(String productId) {
        try {
            PayGoodsInfo goodsInfo = null;

            if (overrideGoodsMap != null) {
                goodsInfo = overrideGoodsMap.get(productId);
            }
            String totalAmount;
            if (goodsInfo != null && goodsInfo.totalAmount != null) {
                totalAmount = goodsInfo.totalAmount;
            } else {
                totalAmount = "";
                if (goodsMap != null) {
                    PayGoodsInfo goods = goodsMap.get(productId);
                    if (goods != null && goods.totalAmount != null) {
                        totalAmount = goods.totalAmount;
                    }
                }
            }

            // Same rule as getPriceText, applied to totalAmount: "12800" gives "￥128".
            int amount = (int) (Float.parseFloat(totalAmount) / 100.0F);
            return String.format(Locale.US, "￥%d", amount);
        } catch (Exception e) {
            Log.e("GoodsInfoManager", "getUIDisplayPriceText: ", e);
            return "";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BillingEvent event) {
        if (event.type == 6) {
            // Replaces the whole override map, so products missing from the new map use base
            // prices again; if the event carries no map, all products do.
            overrideGoodsMap = event.goodsInfoMap;
        }
    }

    public static final class GoodsInfoManagerHolder {
        public static final GoodsInfoManager INSTANCE;

        static {
            GoodsInfoManager manager = new GoodsInfoManager();
            // Runs once, when the JVM first initializes this holder class on access to INSTANCE.
            String json = EncryptShaderUtil.instance.getShaderStringFromAsset("purchase/goodsInfo/goodsInfo.json");
            WxGoodsResponse response = (WxGoodsResponse) JsonUtils.fromJson(WxGoodsResponse.class, json);
            if (response != null) {
                manager.goodsMap = response.goods;
            }
            INSTANCE = manager;
        }
    }
}
