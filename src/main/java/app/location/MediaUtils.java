/*
 * Creates MediaStore rows for a new JPEG or MP4 in a fixed DCIM subfolder. It returns the content
 * Uri for the caller to write into, or null when the resolver rejects the insert. RELATIVE_PATH is
 * a column from API 29 onward.
 */
package app.location;

import app.dispatch6.CommonUtils;
import app.util3.MediaUtil;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class MediaUtils {

    static {
        Environment.getExternalStorageDirectory().getPath();
        String albumPath = MediaUtil.ALBUM_RELATIVE_PATH;
        CommonUtils.appContext.getFilesDir().getPath();
        String separator = File.separator;
    }

    public static Uri insertImageUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, "DCIM/ReLens");// 相册的路径+相册名DCIM/xxx
        // The name is 17 digits (year, month, day, hour, minute, second and millisecond in the
        // default locale), so names sort by creation time.
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime()) + ".jpg");
        // DATE_TAKEN holds milliseconds since the epoch, which is what currentTimeMillis returns.
        values.put(MediaStore.Files.FileColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg");

        ContentResolver cr = context.getContentResolver();
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static Uri insertVideoUri(Context context, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, "DCIM/ReLens");// 相册的路径+相册名DCIM/xxx
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime()) + ".mp4");
        values.put(MediaStore.Files.FileColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "video/mp4");
        // MediaStore reads DURATION as milliseconds.
        values.put(MediaStore.Video.Media.DURATION, duration);

        ContentResolver cr = context.getContentResolver();
        return cr.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

}
