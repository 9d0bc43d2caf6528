/*
 * Builds a timestamped export file path under the app's internal files directory, choosing the
 * extension from the format name.
 */
package export;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ExportFileNames {

    public final static SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.US);

    public static String buildExportPath(final String type) {
        // The name is the prefix, a yyyy-MM-dd_HH_mm_ss stamp in US locale and a trailing
        // underscore before the extension; two calls in the same second give the same path.
        String outputPath = App.instance.getFilesDir() + "/editPageExportTempFolder/" +
                "ReLens_Image__" + fileNameFormat.format(new Date(System.currentTimeMillis())) + "_";
        if (TextUtils.equals(type, "JPEG")) {
            outputPath = outputPath + ".jpg";
        } else if (TextUtils.equals(type, "PNG")) {
            outputPath = outputPath + ".png";
        } else {
            // Only the exact strings JPEG and PNG are accepted; any other value, including null,
            // throws.
            throw new RuntimeException("should not reach here.");
        }
        return outputPath;
    }
}
