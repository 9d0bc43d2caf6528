/*
 * Shared singleton that turns the localized content config into a dialog and throttles background
 * notice requests. getLocalizedContent picks the item that matches R.string.language. showNotice
 * and showCyvoVik both join that item's lines into a CyvoVikDialog, and the second also logs an
 * analytics event. requestNotice and fetchNotice both check lastRequestTime and then hand this
 * manager and the caller's callback to a background task.
 */
package app.renvovo;

import tracking.EventLogger;

import analytics2.Analytics;

import android.app.Activity;

import app.context.ThreadUtil;
import app.dialogs.CyvoVikDialog;
import app.dispatch6.CallbackTask;
import app.dispatch6.CommonUtils;
import app.filter.cache.CacheFillTask;
import app.dispatch6.TaskRunnable6;

import com.weltetec.depthEditor.R;
import com.weltetec.depthEditor.app.page.renvovo.bean.ApiContentConfig;
import com.weltetec.depthEditor.app.page.renvovo.bean.ApiContentItem;
import com.weltetec.depthEditor.app.page.renvovo.bean.ApiSwitchConfig;
import com.weltetec.depthEditor.app.page.renvovo.bean.NoticeInfo;

import java.util.HashSet;
import java.util.List;

public final class EnhanceNoticeManager {
    public NoticeInfo primaryNotice;
    public NoticeInfo secondaryNotice;
    public ApiSwitchConfig switchConfig;
    /**
     * Of the config fields, only this one is read here; while it is null, both show methods do
     * nothing.
     */
    public ApiContentConfig contentConfig;
    // Requests within one second of this time are skipped.
    public long lastRequestTime;

    // Picks the content for the app's language, falling back to English.
    public static ApiContentItem getLocalizedContent(ApiContentConfig config) {
        String language = CommonUtils.appContext.getString(R.string.language);
        ApiContentItem item;
        // "hk" and "tw" share zh_TW, and "jp" selects ja. Any other code, including "en", gives
        // null and so falls through to English.
        switch (language) {
            case "zh":
                item = config.zh_CN;
                break;
            case "hk":
            case "tw":
                item = config.zh_TW;
                break;
            case "de":
                item = config.de;
                break;
            case "pt":
                item = config.pt;
                break;
            case "es":
                item = config.es;
                break;
            case "ko":
                item = config.ko;
                break;
            case "fr":
                item = config.fr;
                break;
            case "ru":
                item = config.ru;
                break;
            case "it":
                item = config.it;
                break;
            case "jp":
                item = config.ja;
                break;
            default:
                item = null;
                break;
        }
        // Example: with language "de" and config.de null, config.en is returned. The result is
        // still null if en is also null.
        return item == null ? config.en : item;
    }

    public final void showNotice(Activity activity) {
        ApiContentConfig config = this.contentConfig;
        if (config == null) {
            return;
        }
        ApiContentItem item = getLocalizedContent(config);
        if (item == null) {
            return;
        }
        String title = item.title;
        List<String> content = item.content;
        StringBuilder builder = new StringBuilder();
        // Each line gets a trailing newline, and trim then drops the last one, so ["A", "B"]
        // becomes "A\nB". A null content list makes this loop throw NullPointerException.
        for (String line : content) {
            builder.append(line);
            builder.append("\n");
        }
        CyvoVikDialog dialog = new CyvoVikDialog(activity);
        dialog.title = title;
        dialog.content = builder.toString().trim();
        dialog.show();
    }

    public final void showCyvoVik(Activity activity) {
        ApiContentConfig config = this.contentConfig;
        if (config == null) {
            return;
        }
        ApiContentItem item = getLocalizedContent(config);
        if (item == null) {
            return;
        }
        String title = item.title;
        List<String> content = item.content;
        StringBuilder builder = new StringBuilder();
        for (String line : content) {
            builder.append(line);
            builder.append("\n");
        }
        CyvoVikDialog dialog = new CyvoVikDialog(activity);
        dialog.title = title;
        dialog.content = builder.toString().trim();
        dialog.show();
        HashSet events = EventLogger.loggedNames;
        // Unlike showNotice, this counts each display with an analytics event.
        Analytics.logEvent("超清修复_紧急公告板_弹出次数");
    }

    public final void requestNotice(CacheFillTask callback) {
        // Math.abs keeps the one-second gap even if the clock moved backwards. Example: a call 400
        // ms after lastRequestTime is dropped, while one 1000 ms after goes through.
        if (Math.abs(System.currentTimeMillis() - lastRequestTime) < 1000L) {
            return;
        }
        // The work runs off the calling thread, and the callback is handed to that background
        // task.
        ThreadUtil.runInBackground(new androidx.camera.camera2.internal.compat.TwoArgTaskRunnable(16, this, callback), "");
    }

    public final void fetchNotice(CallbackTask callback) {
        // Uses the same throttle and the same timestamp as requestNotice, so within the one-second
        // window a call to either method blocks the other.
        if (Math.abs(System.currentTimeMillis() - lastRequestTime) < 1000L) {
            return;
        }
        ThreadUtil.runInBackground(new TaskRunnable6(21, this, callback), "");
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when this class is first used, and all callers share
     * that one instance.
     */
    public static final class EnhanceNoticeManagerHolder {
        public static final EnhanceNoticeManager INSTANCE = new EnhanceNoticeManager();
    }
}
