/*
 * Handles the censor key lookup for one file. With a config, it decrypts the Android keys, checks
 * the image, then either submits the item or resets the page. Without one, it loads the bitmap
 * directly. Every path ends by queueing a SCALE dispatch on the UI thread.
 */
package album;

import com.weltetec.depthEditor.app.page.album.AlbumPageContext;
import com.weltetec.depthEditor.app.page.album.entity.CensorKeyConfig;
import com.weltetec.depthEditor.app.page.home.bean.FileItem;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.imageutils.CommonUtils;
import pool.Consumer;
import scope.PrjFileHelper;
import app.context.ThreadUtil;

public final class CensorCheckCallback implements Consumer {
    public final AlbumPageContext context;
    public final FileLocation fileLocation;
    public final FileItem fileItem;
    public final boolean openAfter;

    public CensorCheckCallback(AlbumPageContext context, FileLocation fileLocation, FileItem fileItem, boolean openAfter) {
        this.context = context;
        this.fileLocation = fileLocation;
        this.fileItem = fileItem;
        this.openAfter = openAfter;
    }

    @Override
    public final void accept(Object result) {
        CensorKeyConfig censorKeyConfig = (CensorKeyConfig) result;
        if (censorKeyConfig != null) {
            String apiKey = censorKeyConfig.getAndroid().getApiKey();
            String secretKey = censorKeyConfig.getAndroid().getSecretKey();
            // Both keys are decrypted with the same fixed key, and credentials are set before
            // isImageAllowed runs, so the check uses the keys just decrypted.
            apiKey = CommonUtils.decryptString(apiKey, "<decrypt-key>");
            secretKey = CommonUtils.decryptString(secretKey, "<decrypt-key>");
            BaiduImageDetect.setCredentials(apiKey, secretKey);
            boolean imageValid = BaiduImageDetect.isImageAllowed(fileLocation.getAbsPath());
            if (imageValid) {
                // Continuous-shoot photos are submitted with openAfter forced off; for example,
                // openAfter true with isContinuousShootPhoto true passes false.
                context.submitCensorCheck(fileItem, openAfter && !fileItem.isContinuousShootPhoto);
            } else {
                // A rejected image is reported, then two kind-0 UI tasks are queued: one
                // dispatches SCALE, the other clears the loading flag, resets the draft and hides
                // the purchase handler.
                PrjFileHelper.reportSuperClearErrorClick();
                ThreadUtil.runOnUiThread(new AlbumEventResetTask(context, 0));
                // loading框退出
                ThreadUtil.runOnUiThread(new AlbumResetEventTask(context, 0));
            }
        } else {
            context.loadBitmapAsync(fileItem, fileLocation);
        }
        // Runs after every branch, so a rejected image gets SCALE dispatched twice, once from
        // AlbumEventResetTask and once here.
        ThreadUtil.runOnUiThread(new BasePageEventTask(context, 0));
    }
}
