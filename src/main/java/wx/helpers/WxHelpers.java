/*
 * Keeps a login helper and a pay helper together in one shared instance held by Holder; both
 * fields start null.
 */
package wx.helpers;

import com.weltetec.wechat.login.WxLoginHelper;
import com.weltetec.wechat.pay.WxPayHelper;

public final class WxHelpers {
    public WxLoginHelper loginHelper;
    public WxPayHelper payHelper;

    public static final class Holder {
        public static final WxHelpers instance = new WxHelpers();
    }
}
