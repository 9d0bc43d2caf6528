/*
 * Runs WeChat sign-in and sign-out against both WeChat and the app backend. loginRequest sends an
 * auth request through the WeChat SDK, and the caller later reports the outcome through
 * onWxLoginSuccess, onWxLoginFailed or onWxLoginCancel. On success the code is exchanged for a
 * token, the token fetches the profile, and bindWeixin posts the union id with the device id to
 * the backend, saving state in WxDataManager along the way. isRestore and comeFrom are kept from
 * loginRequest and echoed to the IWxLogin listener, so one helper tracks one login at a time.
 */
package com.weltetec.wechat.login;

import app.util3.AnalyticsState;
import com.weltetec.depthEditor.R;

import app.toast.ToastUtils;

import app.imageutils.CommonUtils;

import tracking.ByteBufferEncoder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import network.ApiClient;

import util2.JsonUtils;

import wx.helpers.WxAppChecker;

import app.context.AppInfo;

import pool.Consumer;

import api.ApiResponse;

public class WxLoginHelper {
    private boolean isRestore;
    private IWxLogin iWxLogin;
    private Context context;
    private static final String TAG = "WxLoginHelper";
    private String curOrderId;
    private String curPurchaseId;
    private int comeFrom;

    /**
     * Static accessor that lets AfterLogoutCheckConsumer reach the listener; it returns null
     * before init.
     */
    public static IWxLogin getIWxLogin(WxLoginHelper helper) {
        return helper.iWxLogin;
    }

    /**
     * Must run before loginRequest, which needs context for its toast. With a null listener, the
     * listener callbacks simply do nothing.
     */
    public void init(Context context, IWxLogin iWxLogin) {
        this.context = context;
        this.iWxLogin = iWxLogin;
    }

    /**
     * 微信登录
     */
    public boolean loginRequest(boolean isRestore, final int comeFrom) {
        // Returns false and shows a toast when WeChat is missing, leaving isRestore and comeFrom
        // unchanged. Returns true once the request is sent, and throws if the SDK API object was
        // never created.
        WxAppChecker wxAppChecker = WxAppChecker.Holder.instance;
        if (!wxAppChecker.isWeChatInstalled()) {
            ToastUtils.showLong(context.getString(R.string.wechat_installtip));
            return false;
        }
        // Saved before sending so that the asynchronous callbacks can report them.
        this.isRestore = isRestore;
        this.comeFrom = comeFrom;
        Log.e("WXL", "loginRequest: " + "-----");
        final SendAuth.Req req = new SendAuth.Req();
        // The userinfo scope is needed for the later sns/userinfo call, which supplies the
        // unionid.
        req.scope = "snsapi_userinfo";
        req.state = "intromaker_wechat_s";
        IWXAPI api = wxAppChecker.api;
        if (api != null) {
            api.sendReq(req);
            return true;
        }
        throw new RuntimeException("IWXAPI  没有初始化");
    }

    public void onWxLoginCancel() {
        if (iWxLogin != null) {
            iWxLogin.onWxLoginCancel(isRestore);
        }
    }

    public void onWxLoginFailed() {
        if (iWxLogin != null) {
            iWxLogin.onWxLoginFail(isRestore);
        }
    }

    /**
     * Entry point for the auth code delivered by WeChat; it starts the token, then profile, then
     * bind chain.
     */
    public void onWxLoginSuccess(String code) {
        weixinLogin(code);
    }

    /**
     * 登录账号
     */
    private void weixinLogin(final String code) {
        // Exchanges the one-time code for an access token and openid at WeChat's OAuth endpoint.
        final Map<String, String> params = new HashMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        ApiClient.Holder.INSTANCE.get("https://api.weixin.qq.com/sns/oauth2/access_token", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("WXL", "登录失败----weixinLogin");
                if (iWxLogin != null) {
                    iWxLogin.onWxLoginFail(isRestore);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.e("WXL", "onResponse: ");
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // WeChat reports errors as a JSON body containing errcode. A reply
                        // therefore counts as success only when errcode is absent and both fields
                        // are present; otherwise, or if parsing throws, control falls through to
                        // onWxLoginFail below.
                        if (!jsonObject.has("errcode") && jsonObject.has("access_token")
                                && jsonObject.has("openid")) {
                            WxDataManager.getInstance().setUserAccessToken(jsonObject.toString());
                            String accessToken = jsonObject.getString("access_token");
                            String openid = jsonObject.getString("openid");
                            Log.e("WXL", "登录成功----weixinLogin");
                            // Returning early means the failure callback below runs only on error.
                            loadUserInfo(accessToken, openid);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("WXL", "onResponse: failed");
                if (iWxLogin != null) {
                    iWxLogin.onWxLoginFail(isRestore);
                }
            }
        });
    }

    /**
     * 加载用户数据
     *
     * @param accessToken
     * @param openid
     */
    public void loadUserInfo(String accessToken, String openid) {
        // Fetches the WeChat profile. Success requires unionid, because bindWeixin sends the union
        // id to the backend rather than the openid.
        final Map<String, String> queryParam = new HashMap<>();
        queryParam.put("access_token", accessToken);
        queryParam.put("openid", openid);
        ApiClient.Holder.INSTANCE.get("https://api.weixin.qq.com/sns/userinfo", queryParam, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This failure is reported only through the listener; with no listener set, the
                // chain ends silently.
                if (iWxLogin != null) {
                    iWxLogin.onWxLoginFail(isRestore);
                    Log.e("WXL", "加载用户数据失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (!jsonObject.has("errcode") && jsonObject.has("unionid")) {
                            String userWinxinInfo = jsonObject.toString();
                            String unionid = jsonObject.getString("unionid");
                            Log.e("WXL", "加载用户数据成功");
                            // The profile and union id go to the temporary keys first. The
                            // permanent keys are written only when bindWeixin succeeds, so a
                            // failed bind leaves the previously bound account in place.
                            WxDataManager.getInstance().setUserTempWeixinInfo(userWinxinInfo);
                            WxDataManager.getInstance().setUserTempWeixinUnionId(unionid);
                            Context appContext = AppInfo.appContext;
                            bindWeixin(userWinxinInfo, unionid);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (iWxLogin != null) {
                    iWxLogin.onWxLoginFail(isRestore);
                }
            }
        });
    }

    /**
     * 绑定微信
     *
     * @param userWinxinInfo
     */
    public void bindWeixin(final String userWinxinInfo, final String unionId) {
        // Binds the union id to this device through the backend login endpoint.
        // AfterLogoutCheckConsumer also calls it after a logoff check returns false.
        WxLoginRequest request = new WxLoginRequest();
        request.deviceCode = WxDataManager.getInstance().getUserUUID();
        request.unionId = unionId;
        Log.e("WXL", "开始绑定用户数据");
        ApiClient.Holder.INSTANCE.postMultipart("login", request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (iWxLogin != null) {
                    iWxLogin.onWxLoginFail(isRestore);
                }
                Log.e("WXL", "绑定用户数据失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.e("WXL", "绑定用户数据 step1");
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        Log.e("WXL", "绑定用户数据 step2");
                        // Only resultCode 0 counts as success. Any other code, a missing code or a
                        // null body reports failure.
                        if (jsonObject.has("resultCode") && jsonObject.getInt("resultCode") == 0) {
                            WxDataManager.getInstance().setUserWeixinInfo(userWinxinInfo);
                            WxDataManager.getInstance().setUserWeixinUnionId(unionId);
                            List<String> limitedGoodsIds = null;
                            // The data field is optional and encrypted with
                            // AnalyticsState.dataKey. If it is missing or empty, decrypts to empty
                            // text, or parses to null, success is still reported with null ids. If
                            // decrypting or parsing throws, failure is reported instead, even
                            // though the permanent keys were already saved.
                            if (jsonObject.has("data")) {
                                String data = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    String decrypt = CommonUtils.decryptString(data, AnalyticsState.dataKey);
                                    if (!TextUtils.isEmpty(decrypt)) {
                                        WxLoginResponse decryptData = JsonUtils.fromJson(WxLoginResponse.class, decrypt);
                                        if (decryptData != null) {
                                            limitedGoodsIds = decryptData.limitedGoodsIds;
                                        }
                                    }
                                }
                            }

                            Log.e("WXL", "绑定用户成功");
                            if (iWxLogin != null) {
                                iWxLogin.onWxLoginSuccess(isRestore, comeFrom, limitedGoodsIds);
                            }
                            return;
                        } else {
                            if (iWxLogin != null) {
                                iWxLogin.onWxLoginFail(isRestore);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (iWxLogin != null) {
                    iWxLogin.onWxLoginFail(isRestore);
                }
            }
        });
    }

    /**
     * 注销用户登陆
     *
     * @param logoff
     */
    public void weixinLogOut(int logoff) {
        // Asks the backend to sign this device out of the stored union id; logoff is sent as
        // given.
        WxLogoutRequest request = new WxLogoutRequest();
        request.deviceCode = WxDataManager.getInstance().getUserUUID();
        request.unionId = WxDataManager.getInstance().getUserWeixinUnionId();
        request.logoff = logoff;
        ApiClient.Holder.INSTANCE.postMultipart("logout", request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (iWxLogin != null) {
                    iWxLogin.onWxLogoutFail();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // On resultCode 0, the bound union id, profile and token are cleared to
                        // empty strings. The temporary keys and the device id are kept.
                        if (jsonObject.has("resultCode") && jsonObject.getInt("resultCode") == 0) {
                            WxDataManager.getInstance().setUserWeixinUnionId("");
                            WxDataManager.getInstance().setUserWeixinInfo("");
                            WxDataManager.getInstance().setUserAccessToken("");
                            if (iWxLogin != null) {
                                iWxLogin.onWxLogoutSuccess();
                            }
                            return;
                        }
                    }
                    // A null body or a non-zero code reaches this point, and a parse exception
                    // goes to the catch; both end in onWxLogoutFail.
                    if (iWxLogin != null) {
                        iWxLogin.onWxLogoutFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (iWxLogin != null) {
                        iWxLogin.onWxLogoutFail();
                    }
                }
            }
        });
    }


    /**
     * 查询用户当前的注销状态
     *
     * @param unionId
     */
    public void checkUserLogoutStatus(String unionId, Consumer<Boolean> consumer) {
        // Queries logoff/q for the given union id. The consumer receives the server's wechatLogoff
        // flag, or false on network failure, an HTTP error, missing data or a parse error, so
        // false also covers "unknown" and leads AfterLogoutCheckConsumer to bind.
        WxCheckLogoutRequest request = new WxCheckLogoutRequest();
        request.unionId = unionId;
        ApiClient.Holder.INSTANCE.postMultipart("logoff/q", request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                consumer.accept(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The unchecked cast assumes that parseResponseByType returns an
                        // ApiResponse whose data is a WxCheckLogoutResponse.
                        ApiResponse<WxCheckLogoutResponse> parse = (ApiResponse<WxCheckLogoutResponse>) ByteBufferEncoder.parseResponseByType(response.body().string(), WxCheckLogoutResponse.class, null, 2);
                        if (parse != null && parse.data != null) {
                            consumer.accept(parse.data.wechatLogoff);
                        } else {
                            consumer.accept(false);
                        }
                    } catch (Exception e) {
                        consumer.accept(false);
                    }
                } else {
                    response.close();
                    consumer.accept(false);
                }
            }
        });
    }
}
