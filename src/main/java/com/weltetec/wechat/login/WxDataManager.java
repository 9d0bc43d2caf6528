/*
 * Lazily created singleton that keeps WeChat login state in one private SharedPreferences file. It
 * holds the bound union id and profile JSON, temporary copies written before binding succeeds, the
 * raw token JSON and a per-install device id. Each accessor reopens the preferences when they are
 * null, which needs the Context from init, so init must run first. Writes use apply, so they are
 * queued to disk while reads on the same preferences see the new value at once.
 */
package com.weltetec.wechat.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class WxDataManager {
    private static WxDataManager instance;
    private Context context;
    private SharedPreferences sharePreferences;
    private static String SP_KEY;

    private WxDataManager() {
    }

    /**
     * Creates the instance on the first call. The lock stops two threads that both see null from
     * each creating one.
     */
    public static WxDataManager getInstance() {
        if (instance == null) {
            synchronized (WxDataManager.class) {
                if (instance == null) {
                    instance = new WxDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the context and sets the file name in SP_KEY. The accessors' null fallback reuses
     * both, so calling an accessor before init passes a null context.
     */
    public void init(Context context) {
        this.context = context;
        SP_KEY = "accarunit_slowmotion";
        sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty string, not null, when nothing has been bound yet or after logout has
     * cleared it.
     */
    public String getUserWeixinUnionId() {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        return sharePreferences.getString("weixinunionid", "");
    }

    public void setUserWeixinUnionId(String unionId) {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString("weixinunionid", unionId).apply();
    }

    /**
     * Temporary union id, written once the profile loads but before the backend bind confirms it.
     */
    public String getUserTempWeixinUnionId() {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        return sharePreferences.getString("tempweixinunionid", "");
    }

    public void setUserTempWeixinUnionId(String unionId) {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString("tempweixinunionid", unionId).apply();
    }

    /**
     * Returns the saved device id. On first use it builds one from a random UUID with its dashes
     * removed, followed by the current epoch milliseconds (32 hex characters plus the time
     * digits), and saves it so later calls return the same value.
     */
    public String getUserUUID() {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        String tempUUID = sharePreferences.getString("useruuid", "");
        if (TextUtils.isEmpty(tempUUID)) {
            tempUUID = UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis();
            SharedPreferences.Editor editor = sharePreferences.edit();
            editor.putString("useruuid", tempUUID).apply();
        }
        return tempUUID;
    }


    /**
     * Holds the whole token-endpoint JSON, not just the access_token field.
     */
    public String getUserAccessToken() {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        return sharePreferences.getString("UserAccessToken", "");
    }

    public void setUserAccessToken(String accessToken) {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString("UserAccessToken", accessToken).apply();
    }

    public String getUserWeixinInfo() {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        return sharePreferences.getString("UserWeixinInfo", "");
    }

    public void setUserWeixinInfo(String userWinxinInfo) {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString("UserWeixinInfo", userWinxinInfo).apply();
    }

    public String getUserTempWeixinInfo() {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        return sharePreferences.getString("UserTempWeixinInfo", "");
    }

    public void setUserTempWeixinInfo(String userWinxinInfo) {
        if (sharePreferences == null) {
            sharePreferences = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString("UserTempWeixinInfo", userWinxinInfo).apply();
    }


}
