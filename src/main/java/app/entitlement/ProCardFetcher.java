/*
 * Requests the pro card for the user id held by the login manager. It sends that union id and the
 * device id to "e/procard" and hands the reply to the inherited proCardCallback through a
 * ProCardQueryCallback.
 */
package app.entitlement;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.events.WxLoginManager;
import app.renvovo.EnhanceProState;
import app.renvovo.ProCardQueryCallback;
import network.ApiClient;

/**
 * ProCard 获取器。
 * 通过微信 UnionId + 设备 ID 调用 API 获取 ProCard。
 */
public final class ProCardFetcher extends EnhanceProState {

    public final void fetchProCard() {
        String unionId = WxLoginManager.getUnionId();

        // With no union id, no request is made; the callback, if set, gets null at once.
        if (TextUtils.isEmpty(unionId)) {
            if (proCardCallback != null) {
                proCardCallback.accept(null);
            }
            return;
        }

        Map<String, String> params = new HashMap<>(1);
        params.put("unionId", unionId);
        params.put("deviceCode", WxLoginManager.getUserUuid());
        ApiClient.Holder.instance.postMultipart(
                "e/procard",
                params,
                new ProCardQueryCallback(proCardCallback)
        );
    }

    public static final class ProCardFetcherHolder {
        public static final ProCardFetcher INSTANCE = new ProCardFetcher();
    }
}
