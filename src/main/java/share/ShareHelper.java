/*
 * Opens the system share chooser for one image file, started from the activity given at
 * construction. The file path becomes a content URI through FileProvider with the authority
 * package name plus ".fileprovider". A provider with that authority must be declared and must
 * expose the file's location, or getUriForFile throws. The chooser uses shareTitle as its title.
 */
package share;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.FileProvider;

import app.context.AppInfo;
import app.dispatch6.CommonUtils;

import com.weltetec.depthEditor.R;

import java.io.File;
import java.util.Locale;

public final class ShareHelper {
    public final Activity activity;
    public final String shareTitle;

    public ShareHelper(Activity activity) {
        this.shareTitle = "\u5206\u4eab";
        this.activity = activity;
        String.format(Locale.US, activity.getString(R.string.share_content), AppInfo.getAppName()).concat("\nhttps://sj.qq.com/myapp/detail.htm?apkName=com.example.photoapp");
    }

    public final void shareFile(String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.addFlags(1);
        // Uses CommonUtils.baseContext rather than the stored activity to build the URI, so that
        // context must be set.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(CommonUtils.baseContext, CommonUtils.baseContext.getPackageName() + ".fileprovider", new File(str)));
        intent.addFlags(268435456);
        Intent createChooser = Intent.createChooser(intent, this.shareTitle);
        this.activity.startActivity(createChooser);
    }
}
