/*
 * Caches an expiry time in milliseconds for each purchased item in an MMKV store. It keeps that
 * cache in step with events on the pay and login managers' buses. Events that signal a change call
 * reset, which asks the pay manager for the records again. When records arrive, each one is
 * written and a PurchaseEvent is posted on a private bus that other objects join through
 * ensureRegistered. isItemValid reads the cache back to decide entitlement.
 */
package app.entitlement;

import org.greenrobot.eventbus.EventBus;
import android.content.SharedPreferences;

import com.weltetec.domesticpay.bean.PayItem;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.events.PayManager;
import app.events.WxLoginManager;
import billing.BillingEvent;
import billing.BillingResultCode;
import billing.PurchaseState;

/**
 * 支付记录缓存管理器。
 * 使用 MMKV 存储每个商品的过期时间，并监听支付事件刷新缓存。
 */
public final class PayRecordManager {

    /**
     * Private bus on which saveItem posts a PurchaseEvent after each write.
     */
    public final EventBus helper;
    public MMKV prefs;

    public PayRecordManager() {
        helper = EventBus.builder().build();
        // the cache follows the pay results and restores (the pay manager's bus) and sign-in and
        // sign-out (the login manager's bus)
        PayManager.Holder.instance.register(this);
        WxLoginManager.Holder.instance.register(this);
    }

    public static void reset() {
        PayManager.Holder.instance.queryPayRecord();
    }

    /**
     * Returns -1 when no expiry is stored; the key is the item name plus "_EXPIRED_TIME", e.g.
     * "vip_EXPIRED_TIME".
     */
    public final long getExpireTime(String type) {
        return getPrefs().getLong(type.concat("_EXPIRED_TIME"), -1L);
    }

    /**
     * Synchronized so that concurrent first calls open the store only once.
     */
    public final synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = MMKV.mmkvWithID("SP_NAME_PAY_RECORD");
        }
        return prefs;
    }

    /**
     * -1 (nothing stored) is invalid and 0 never expires; any other value stays valid until the
     * current time in milliseconds passes it.
     */
    public final boolean isItemValid(String item) {
        long expired = getExpireTime(item);
        if (expired == -1L) return false;

        expired = getExpireTime(item);
        return expired == 0L || expired >= System.currentTimeMillis();
    }

    public final void ensureRegistered(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, so this check lets callers call
        // the method repeatedly.
        if (!helper.isRegistered(subscriber)) {
            helper.register(subscriber);
        }
    }

    public final void saveItem(PayItem item) {
        try {
            SharedPreferences store = getPrefs();
            // A null item wipes every stored expiry, not just one key.
            if (item == null) {
                ((MMKV) store).clear().apply();
            } else {
                String key = item.item + "_EXPIRED_TIME";
                ((MMKV) store).putLong(key, item.expiredTime).apply();
            }
        } finally {
            // Posted in finally, so subscribers hear of the write even when it throws.
            helper.post(new PurchaseEvent());
        }
    }

    public final void unregister(Object subscriber) {
        helper.unregister(subscriber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BillingEvent event) {
        // Type 1 only starts a fresh record query and leaves the cache untouched.
        if (event.type == 1) {
            reset();
            return;
        }

        if (event.type == 4) {
            // 保存支付记录到缓存
            List<PayItem> list = event.payRecordResponse.record;
            // A non-empty list overwrites only the listed items and keeps all others; a null or
            // empty list clears the whole store.
            if (list != null && !list.isEmpty()) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    PayItem item = list.get(i);
                    saveItem(item);
                }
                return;
            }

            saveItem(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(PurchaseState event) {
        if (event.state == 0) {
            reset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BillingResultCode event) {
        if (event.code == 0) {
            reset();
        }
    }

    public static final class PayRecordManagerHolder {
        /**
         * Created on first access to the holder; the constructor then registers with both
         * managers' buses.
         */
        public static final PayRecordManager INSTANCE = new PayRecordManager();
    }
}
