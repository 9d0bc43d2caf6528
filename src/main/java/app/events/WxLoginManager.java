/*
 * Holds the WeChat login helper and a private EventBus on which WxLoginListener posts login and
 * logout results. It also offers static readers of the stored WeChat data. The shared instance
 * comes from Holder, whose constructor wires the helper to the listener. Callers register on this
 * bus and call requestLogin, then receive PurchaseState or BillingResultCode events. bindWeixin
 * hands the temporary WeChat info and union id to the helper.
 */
package app.events;

import android.text.TextUtils;
import android.util.Log;

import com.weltetec.domesticpay.bean.UserInfo;
import com.weltetec.wechat.login.WxDataManager;
import com.weltetec.wechat.login.WxLoginHelper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import util2.JsonUtils;
import wx.helpers.WxHelpers;
import com.weltetec.depthEditor.app.App;

public final class WxLoginManager {
    /**
     * This is the next number nextSequence hands out, starting at 1.
     */
    public static int loginSequence;
    public final EventBus eventBus;
    public final WxLoginHelper loginHelper;

    static {
        loginSequence = 1;
    }

    public WxLoginManager() {
        EventBus event = EventBus.getDefault();
        this.eventBus = EventBus.builder().build();
        this.loginHelper = new WxLoginHelper();
        // the login helper answers on this manager's bus, and the login entry screen hands
        // WeChat's auth code to it
        loginHelper.init(App.context, new WxLoginListener(this));
        WxHelpers.Holder.instance.loginHelper = loginHelper;
    }

    public static synchronized int nextSequence() {
        // Returns the current value and then increments it, so the first call gives 1 and the next
        // gives 2. The method is static synchronized, so callers on different threads get distinct
        // numbers. Past Integer.MAX_VALUE the count wraps to negative.
        return loginSequence++;
    }

    public static final class Holder {
        public static final WxLoginManager instance = new WxLoginManager();
    }

    public final void register(Object obj) {
        EventBus eventBus = this.eventBus;
        if (!eventBus.isRegistered(obj)) {
            eventBus.register(obj);
        }
    }

    public final void unregister(Object obj) {
        this.eventBus.unregister(obj);
    }

    /**
     * Empty: sign-in is a stand-in that keeps only the stored WeChat info, so there is nothing to
     * refresh beyond it.
     */
    public final void refresh() {
    }

    public final void requestLogin(boolean restored, int sequence) {
        this.loginHelper.loginRequest(restored, sequence);
    }

    public static UserInfo getUserInfo() {
        String userWeixinInfo = WxDataManager.getInstance().getUserWeixinInfo();
        if (!TextUtils.isEmpty(userWeixinInfo)) {
            try {
                // the parser may throw IOException without declaring it
                if (false) {
                    throw (IOException) null;
                }
                // Exceptions from the parser other than IOException pass out to the caller.
                return JsonUtils.fromJsonClass(userWeixinInfo, UserInfo.class);
            } catch (IOException e) {
                Log.e("WxLoginManager", "getUserInfo: ", e);
            }
        }
        // Reached when nothing is stored or parsing threw an IOException.
        return null;
    }

    public static String getUserUuid() {
        return WxDataManager.getInstance().getUserUUID();
    }

    public static String getUnionId() {
        return WxDataManager.getInstance().getUserWeixinUnionId();
    }

    public static boolean isWeixinBound() {
        // TextUtils.isEmpty treats null and "" alike, so either one counts as not bound.
        return !TextUtils.isEmpty(WxDataManager.getInstance().getUserWeixinUnionId());
    }

    public final void bindWeixin() {
        String userTempWeixinInfo = WxDataManager.getInstance().getUserTempWeixinInfo();
        String unionId = WxDataManager.getInstance().getUserTempWeixinUnionId();
        this.loginHelper.bindWeixin(userTempWeixinInfo, unionId);
    }
}
