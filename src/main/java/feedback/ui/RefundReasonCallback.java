/*
 * Loads refund reasons with a file cache behind them. A response with a non-empty reason list is
 * written as JSON to reason.json in the activity's cache directory and rendered at once. Otherwise
 * the cached file, if present, is parsed and rendered only when it also holds a non-empty list.
 * Both paths render through runIfAlive with a ReasonListRenderer, and with no usable data nothing
 * is shown.
 */
package feedback.ui;

import com.prilaren.feedback.ReasonListRenderer;
import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.http.response.WechatRefundReasonResponse;

import java.io.File;
import java.util.List;

import crash.Callback2;
import strutil.StringConcat;
import util2.FileUtils2;
import util2.JsonUtils;

public final class RefundReasonCallback implements Callback2 {
    public final RefundFormActivity activity;

    public RefundReasonCallback(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object resp) {
        WechatRefundReasonResponse response = (WechatRefundReasonResponse) resp;
        List<WechatRefundReasonResponse.WechatRefundReasonConfig> reasons;
        if (response != null && (reasons = response.reasons) != null && !reasons.isEmpty()) {
            String respStr = null;
            try {
                // A serialization failure only skips the cache write; the fresh response is still
                // rendered.
                respStr = JsonUtils.objectMapper.writeValueAsString(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (respStr != null) {
                FileUtils2.writeFile(respStr, activity.cacheDir + "/reason.json");
            }
            activity.runIfAlive(new ReasonListRenderer(activity, response));
            // The return keeps a good response from also falling through to the cached copy.
            return;
        }
        // Reached when the response is null or has a null or empty reason list. The same file path
        // is built as for the write above.
        File reasonFile = new File(StringConcat.build(new StringBuilder(), activity.cacheDir, "/reason.json"));
        if (reasonFile.exists()) {
            String reasonStr = FileUtils2.readFile(reasonFile.getAbsolutePath());
            WechatRefundReasonResponse cached = null;
            try {
                // A parse failure leaves cached null, so nothing is rendered.
                cached = JsonUtils.fromJsonClass(reasonStr, WechatRefundReasonResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<WechatRefundReasonResponse.WechatRefundReasonConfig> cachedReasons;
            if (cached != null && (cachedReasons = cached.reasons) != null && !cachedReasons.isEmpty()) {
                activity.runIfAlive(new ReasonListRenderer(activity, cached));
            }
        }
    }
}
