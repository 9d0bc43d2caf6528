/*
 * Receives a base URL and uploads the file at filePath to it as a multipart form, reporting upload
 * progress to one consumer and the parsed reply to another. A missing URL, path or file is
 * reported as null without any request being made. The reply consumer is the same one that gets
 * those nulls, so it sees every outcome.
 */
package app.enhance.remote;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyActionHandler;

import java.io.File;
import java.util.Locale;

import app.context.AppInfo;
import cdn.dispatch.CdnManager;
import network.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class UploadRequester implements pool.Consumer {
    public final String filePath;
    /**
     * Set as the progress listener of the request body; this class gives it no success or failure
     * result.
     */
    public final pool.Consumer callback;
    public final pool.Consumer failureCallback;

    public UploadRequester(String str, ManualBeautyActionHandler consumer, UploadResultHandler consumer2) {
        this.filePath = str;
        this.callback = consumer;
        this.failureCallback = consumer2;
    }

    @Override
    public void accept(Object obj) {
        // The base URL; requests go to it with /upload/tmp/raw/enhancefox appended.
        String str = (String) obj;
        if (TextUtils.isEmpty(str)) {
            this.failureCallback.accept(null);
        } else if (TextUtils.isEmpty(this.filePath)) {
            this.failureCallback.accept(null);
        } else {
            File file = new File(this.filePath);
            if (!file.exists()) {
                this.failureCallback.accept(null);
                return;
            }

            ApiClient client = ApiClient.SingletonHolder.INSTANCE;

            pool.Consumer callback = this.failureCallback;

            // Pick the upload sub-directory from the device locale.
            String locale = Locale.getDefault().toLanguageTag();
            String langTier;
            // The checks run in order on the whole tag: zh-Hans-CN or zh-CN gives zh, ja-JP gives
            // ja, en-US gives us, and fr-FR or zh-TW gives other. Only the zh check ignores case.
            if ("zh-hans-cn".equals(locale.toLowerCase(Locale.US))
                    || "zh-cn".equals(locale.toLowerCase(Locale.US))) {
                langTier = "zh";
            } else if (locale.contains("ja")) {
                langTier = "ja";
            } else {
                langTier = locale.contains("en") ? "us" : "other";
            }
            String subDir = langTier;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            builder.addFormDataPart("file", file.getName(), fileBody);
            // The tier is sent with a #andr suffix, for example zh#andr.
            builder.addFormDataPart("subDir", subDir + "#andr");
            ProgressRequestBody postprocessBody = new ProgressRequestBody(builder.build());
            postprocessBody.progressListener = this.callback;
            Request request = new Request.Builder()
                    .url(str + "/upload/tmp/raw/enhancefox")
                    .header("X-Auth-Token", "YOUR_AUTH_TOKEN")
                    .header("X-OS", "a")
                    .header("CLIENTID", "YOUR_CLIENT_ID")
                    .header("CLIENTVERSION", AppInfo.getVersionName())
                    .addHeader("User-Agent", CdnManager.getInstance().getUserAgent())
                    .post(postprocessBody)
                    .build();
            // The reply goes to failureCallback through UploadResponseCallback, so a successful
            // upload reaches that consumer too.
            client.client.newCall(request).enqueue(new UploadResponseCallback(callback));
        }
    }
}
