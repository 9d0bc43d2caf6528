/*
 * Obtains three values from the distribution service and caches them in EnhanceCache: the upload
 * domain, the server time and a request token. fetchServerTime supplies a timestamp, from the
 * server or the local clock, to fetchToken. fetchToken reuses a cached token younger than 30
 * minutes, or else requests a new one built from a persisted random user id. The static
 * serverTimeOffset and lastTimeSyncMillis let calls within 15 seconds of a sync skip the time
 * request. Every network path ends by calling the consumer with a value or null.
 */
package app.enhance.remote;

import api.ApiResponse;
import tracking.ByteBufferEncoder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.context.AppInfo;
import com.weltetec.depthEditor.app.page.renvovo.bean.SysTimeResponse;
import com.weltetec.depthEditor.app.page.renvovo.bean.TokenRequest;
import com.weltetec.depthEditor.app.page.renvovo.bean.TokenResponse;
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadDomainResponse;
import com.s.EncodeUtil;
import network.ApiClient;
import pool.Consumer;
import util2.JsonUtils;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TokenManager {
  public static final int NO_ERROR = 0;
  /**
   * Holds the server timestamp from the last successful sync, or -1 after a fallback; only a
   * positive value is reused.
   */
  public static long serverTimeOffset;
  /**
   * Local clock time of the last successful sync, which starts the 15-second reuse window.
   */
  public static long lastTimeSyncMillis;

  /** 清理用于请求的临时token */
  public static void clearToken() {
    EnhanceCache.open();
    // Resetting the timestamp to 0 makes fetchToken's age check fail for any real timestamp, so
    // the next call requests a new token.
    EnhanceCache.store.putString("REQUEST_TOKEN", null);
    EnhanceCache.open();
    EnhanceCache.store.putLong("TOKEN_TIMESTAMP", 0L);
  }

  public static void fetchAssetsDomain(@NonNull Consumer<String> callback) {
    Context context = AppInfo.context;
    EnhanceCache.open();
    String assetsDomain =
        EnhanceCache.store.getString("ASSETS_DOMAIN", "https://appinference-cn-upload.example");
    EnhanceCache.open();
    // The default of -1 makes a never-saved domain look stale, which forces a request.
    long lastRequestTime = EnhanceCache.store.getLong("ASSETS_DOMAIN_TIMESTAMP", -1);
    long interval = System.currentTimeMillis() - lastRequestTime;
    // Refreshes when no domain is cached or the saved one is 30 minutes old or more; abs treats a
    // clock that moved backwards the same way. Example: a domain saved 20 minutes ago is used as
    // cached, one saved 30 minutes ago is fetched again.
    if (TextUtils.isEmpty(assetsDomain) || Math.abs(interval) >= 30 * 60 * 1000) {
      ApiClient.Holder.INSTANCE
          .getFromUrl(
              "https://appinference-cn-distribute.example",
              "/token/list/uploaddomain",
              new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                  Log.e("c", "getAssetsDomain#onFailure: " + e.getMessage());
                  Log.d("c", " 排查-GET_ASSETS-111");

                  // On network failure the callback gets null, not the domain cached earlier.
                  callback.accept(null);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                  String assetsDomain_ = null;
                  if (response.isSuccessful() && response.body() != null) {
                    try {
                      String jsonText = response.body().string();
                      ApiResponse<UploadDomainResponse> apiResponse =
                          (ApiResponse<UploadDomainResponse>) ByteBufferEncoder.parseResponseByType(
                              jsonText, UploadDomainResponse.class, null, NO_ERROR);
                      if (apiResponse != null && apiResponse.data != null) {
                        UploadDomainResponse data = apiResponse.data;
                        Log.d("c", " 排查-GET_ASSETS-other-" + data.other);
                        Log.d("c", " 排查-GET_ASSETS-cn-" + data.cn);

                        List<String> cn = data.cn;
                        if (cn != null && !cn.isEmpty()) {
                          // Only the first entry of the cn list is used; the other list is logged
                          // but never chosen.
                          assetsDomain_ = data.cn.get(0);
                        }

                        Log.d("c", "上传域名为-" + assetsDomain_);
                        // The domain and its timestamp are saved only when non-empty, so an empty
                        // reply neither overwrites the cache nor restarts the 30-minute window.
                        if (!TextUtils.isEmpty(assetsDomain_)) {
                          EnhanceCache.open();
                          EnhanceCache.store.putString("ASSETS_DOMAIN", assetsDomain_);
                          EnhanceCache.open();
                          EnhanceCache.store.putLong(
                              "ASSETS_DOMAIN_TIMESTAMP", System.currentTimeMillis());
                        }
                      }
                    } catch (Exception e) {
                      e.printStackTrace();
                    } finally {
                      Log.d("c", " 排查-GET_ASSETS-333-" + assetsDomain_);
                      // Runs on every path of the success branch, parse exceptions included, so
                      // the callback gets the domain or null once.
                      callback.accept(assetsDomain_);
                    }
                  } else {
                    Log.e("c", "getAssetsDomain#unsuccessful: " + response.code());
                    callback.accept(null);
                    Log.d("c", " 排查-GET_ASSETS-22222");
                  }
                }
              });
    } else {
      callback.accept(assetsDomain);
    }
  }

  public static void fetchServerTime(Consumer<? super String> consumer) {
    // Reuses the last server timestamp when the previous sync was under 15 seconds ago and
    // succeeded; the -1 left by a fallback blocks this shortcut.
    if (Math.abs(System.currentTimeMillis() - lastTimeSyncMillis) < 15000L) {
      if (serverTimeOffset > 0) {
        fetchToken(serverTimeOffset, consumer);
        return;
      }
    }
    ApiClient.Holder.INSTANCE
        .getFromUrl(
            "https://appinference-cn-distribute.example",
            "/token/time",
            new Callback() {
              public void fallback() {
                long time = System.currentTimeMillis();
                fetchToken(time, consumer);
                // Uses the local clock instead and sets the marker to -1, so the next call asks
                // the server again rather than reusing a local time.
                serverTimeOffset = -1;
              }

              @Override
              public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fallback();
              }

              @Override
              public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful() && response.body() != null) {
                  try {
                    String jsonText = response.body().string();
                    ApiResponse<SysTimeResponse> apiResponse =
                        (ApiResponse<SysTimeResponse>) ByteBufferEncoder.parseResponseByType(
                            jsonText, SysTimeResponse.class, null, NO_ERROR);
                    if (apiResponse != null && apiResponse.isSuccess()) {
                      // A missing data object or a non-numeric timestamp throws here; the
                      // exception is caught below and takes the fallback.
                      long time = Long.parseLong(apiResponse.data.timestamp);
                      fetchToken(time, consumer);
                      serverTimeOffset = time;
                      lastTimeSyncMillis = System.currentTimeMillis();
                    } else {
                      fallback();
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                    fallback();
                  }
                } else {
                  fallback();
                }
              }
            });
  }

  public static void fetchToken(long timestamp, Consumer<? super String> consumer) {
    EnhanceCache.open();
    long lastTokenTime = EnhanceCache.store.getLong("TOKEN_TIMESTAMP", 0L);
    EnhanceCache.open();
    String token = EnhanceCache.store.getString("REQUEST_TOKEN", null);
    long interval = timestamp - lastTokenTime;
    // A cached token is reused when non-empty and stored less than 30 minutes before timestamp.
    // Example: stored at 1,000,000 and called with 2,000,000 gives 1,000,000 ms, about 16.7
    // minutes, so it is reused. A negative interval also passes.
    if (!TextUtils.isEmpty(token) && interval < 30L * 60 * 1000) {
      consumer.accept(token);
      return;
    }
    EnhanceCache.open();
    String userId = EnhanceCache.store.getString("TOKEN_USER_ID", null);
    // A random user id is created once and persisted, so later token requests send the same id.
    if (TextUtils.isEmpty(userId)) {
      userId = UUID.randomUUID().toString();
      EnhanceCache.open();
      EnhanceCache.store.putString("TOKEN_USER_ID", userId);
    }
    TokenRequest request = new TokenRequest();
    request.appid = "YOUR_APP_ID";
    request.authKey = userId + "_YOUR_AUTH_SALT_" + timestamp;
    String encodedBody = EncodeUtil.encode(JsonUtils.toJson(request));
    // The old token is still sent, as an empty string when none is stored.
    token = token == null ? "" : token;
    ApiClient.Holder.INSTANCE
        .postWithToken(
            "/token/generate2",
            encodedBody,
            token,
            new Callback() {
              @Override
              public void onFailure(@NonNull Call call, @NonNull IOException e) {
                consumer.accept(null);
              }

              @Override
              public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful() && response.body() != null) {
                  try {
                    String jsonText = response.body().string();
                    ApiResponse<TokenResponse> apiResponse =
                        (ApiResponse<TokenResponse>) ByteBufferEncoder.parseResponseByType(
                            jsonText, TokenResponse.class, null, 1);
                    if (apiResponse != null && apiResponse.isSuccess()) {
                      Log.d("c", "onResponse: token received");
                      String token = apiResponse.data.token;
                      EnhanceCache.open();
                      EnhanceCache.store.putString("REQUEST_TOKEN", token);
                      EnhanceCache.open();
                      // The stored time is the request's timestamp, the value later calls compare
                      // against.
                      EnhanceCache.store.putLong("TOKEN_TIMESTAMP", timestamp);
                      consumer.accept(apiResponse.data.token);
                    } else {
                      consumer.accept(null);
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                    consumer.accept(null);
                  }
                } else {
                  consumer.accept(null);
                }
              }
            });
  }
}
