/*
 * Helpers for the feedback screens: a lazily created singleton that keeps a per-install device
 * UUID, a static multipart file upload and a static downscale of large images. uploadFile wraps
 * the caller's UploadCallback in an HttpClient.ResultCallback that parses the response JSON into
 * UploadResponse, then queues the request on HttpClient's shared client. compressImage writes a
 * smaller PNG under the activity's files directory, or returns the input path when it does not.
 * getDeviceUuid keeps its value both in memory and in SharedPreferences.
 */
package app.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.dispatch6.CommonUtils;
import app.net.HttpClient;
import app.net.HttpException;
import app.net.MapDataResponseCallback;
import com.prilaren.feedback.RefundFormActivity;
import com.weltetec.depthEditor.app.page.renvovo.bean.UploadResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import util2.FileUtils2;
import util2.JsonUtils;

public final class FeedbackHelper {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile FeedbackHelper instance;
    public String extraField;
    public String deviceUuid;


    public static FeedbackHelper getInstance() {
        if (instance == null) {
            synchronized (FeedbackHelper.class) {
                if (instance == null) {
                    instance = new FeedbackHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A null callback is allowed, and results are then dropped.
     */
    public static void uploadFile(final File file, UploadCallback callback) {
        HttpClient httpClient = HttpClient.INSTANCE;
        HttpClient.ResultCallback resultCallback = new HttpClient.ResultCallback() {
            @Override
            public final void onError(HttpException exception, String msg) {
                UploadCallback upload = callback;
                if (upload != null) {
                    upload.onFailure(exception);
                }
            }
            @Override
            public final void onSuccess(String json) {
                UploadResponse response;
                try {
                    // A parse failure is logged and still reported as success with a null
                    // response, so callers must handle null.
                    response = JsonUtils.fromJsonClass(json, UploadResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    response = null;
                }
                UploadCallback upload = callback;
                if (upload != null) {
                    upload.onUploadSuccess(response);
                }
            }
        };

        // A missing file is reported through the same onError path as a network error, and no
        // request is made.
        if (!file.exists()) {
            resultCallback.onError(HttpException.ResponseError, "\u6587\u4ef6\u4e22\u5931");
        } else {
            String name = file.getName();
            int extStart;
            MediaType type;
            // Anything not ending in "png" is sent as JPEG
            if (!TextUtils.isEmpty(name) && (extStart = name.lastIndexOf(".") + 1) <= name.length()
                    && !TextUtils.equals(name.substring(extStart), "png")) {
                type = MediaType.parse("image/jpeg");
            } else {
                type = MediaType.parse("image/png");
            }
            RequestBody fileBody = RequestBody.create(type, file);
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), fileBody).build();
            Request request = new Request.Builder().url("https://support.example/file/upload/v2").post(body)
                    .build();
            // enqueue runs the call asynchronously, so uploadFile returns before either callback
            // runs.
            httpClient.client.newCall(request).enqueue(new MapDataResponseCallback(resultCallback));
        }
    }

    public static String compressImage(RefundFormActivity activity, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Only images whose shorter side exceeds 720 are recompressed; an unreadable file
            // leaves outWidth and outHeight at -1, and the original path comes back.
            if (Math.min(options.outWidth, options.outHeight) > 720) {
                String outDirPath = activity.getFilesDir().getAbsolutePath() + "/feedback/compress";
                String[] parts = path.split("/");
                // The output keeps the source's file name, so two sources with the same name share
                // one output file.
                String fileName = parts[parts.length - 1];
                String outputPath = outDirPath + "/" + fileName;
                File outFile = new File(outputPath);
                FileUtils2.ensureFileExists(outFile);
                BitmapFactory.Options inSampleOptions = new BitmapFactory.Options();
                inSampleOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, inSampleOptions);
                inSampleOptions.inJustDecodeBounds = false;
                // inSampleSize is the shorter side divided by 720, rounded and never below 1; for
                // example, a 3000x2000 image gives 2000 / 720 ≈ 2.78, which rounds to 3.
                float scale = (float) Math.min(inSampleOptions.outWidth, inSampleOptions.outHeight) / 720;
                inSampleOptions.inSampleSize = Math.max(1, Math.round(scale));
                Bitmap resized = BitmapFactory.decodeFile(path, inSampleOptions);
                if (resized != null) {
                    if (outFile.exists()) {
                        outFile.delete();
                    }
                    try {
                        FileOutputStream fos = new FileOutputStream(outFile);
                        // Bitmap.compress ignores the quality argument for PNG.
                        resized.compress(Bitmap.CompressFormat.PNG, 10, fos);
                        fos.flush();
                        fos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return path;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return path;
                    }
                }
                return outFile.getAbsolutePath();
            }
        } catch (Exception e) {
            // FileUtils2.ensureFileExists reports its own failures and throws no checked exception;
            // anything unchecked goes on up.
            if (!(e instanceof IOException)) {
                throw e;
            }
            e.printStackTrace();
        }
        return path;
    }

    public final synchronized String getDeviceUuid() {
        // An empty in-memory value triggers a read of the stored UUID. A new random one is
        // generated and saved with apply only when none is stored, so the value survives restarts.
        if (TextUtils.isEmpty(deviceUuid)) {
            SharedPreferences prefs = CommonUtils.baseContext.getSharedPreferences("feedback_config", Context.MODE_PRIVATE);
            String uuid = prefs.getString("device_uuid", null);
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString("device_uuid", uuid).apply();
            }
            deviceUuid = uuid;
        }
        return deviceUuid;
    }

    public interface UploadCallback {
        void onUploadSuccess(UploadResponse response);
        void onFailure(HttpException exception);
    }
}
