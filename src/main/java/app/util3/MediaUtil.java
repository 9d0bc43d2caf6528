/*
 * Copies a captured photo or video from app storage into the shared DCIM/ReLens album and reports
 * the outcome as a MediaSaveResult holding a location string and a success flag. The save method
 * is picked by API level. From 30 up, a MediaStore entry comes from the MediaUtils insert helpers
 * and FileUtils2 copies into it. On 29, this class inserts a MediaStore row with a relative_path
 * and streams the bytes itself. Below 29, it copies the file straight into the album folder and
 * asks the media scanner to index it. The first value of the result holds different things per
 * branch: a _data path, the display name, the target path, or null.
 */
package app.util3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.ccd.model.MediaSaveResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.dispatch6.CommonUtils;
import app.location.MediaUtils;
import app.toast.ToastUtils;

public final class MediaUtil {
    public static final String ALBUM_RELATIVE_PATH;
    public static final String ALBUM_DIR;
    public static final String PROJECTS_DIR;
    public static final String EXTERNAL_PROJECTS_DIR;
    public static final String VIDEO_THUMBS_DIR;

    static {
        // Runs when the class loads and reads CommonUtils.appContext, so that context must already
        // be set before any member of this class is touched.
        File externalFilesDir = CommonUtils.appContext.getExternalFilesDir(null);
        File filesDir = CommonUtils.appContext.getFilesDir();
        String albumPath = Environment.DIRECTORY_DCIM + File.separator + "ReLens";
        ALBUM_RELATIVE_PATH = albumPath;
        // Ends with a separator so a file name can be appended directly, as saveImageToAlbum does
        // below API 29.
        ALBUM_DIR = Environment.getExternalStorageDirectory() + File.separator + albumPath + File.separator;
        PROJECTS_DIR = filesDir + File.separator + "projects";
        EXTERNAL_PROJECTS_DIR = externalFilesDir + File.separator + "projects";
        VIDEO_THUMBS_DIR = filesDir + File.separator + "videoThumbs";
        StringBuilder builder = new StringBuilder();
        builder.append(externalFilesDir);
    }

    /**
     * A bean type of 0 goes to the image path with the file itself; any other type is treated as
     * video and passes the file's path and the bean's duration on.
     */
    public static MediaSaveResult copyToAlbum(Context context, CameraMediaBean bean, File file) {
        // Logs at error level with a freshly created exception, so each call writes the caller's
        // stack trace to the log.
        Log.e("MediaUtil", "copyAppMediaToAlbum: ", new Exception("???"));
        if(bean.getType() == 0) {
            return MediaUtil.saveImageToAlbum(context, file);
        }

        // The video name is the current time in milliseconds plus ".mp4", so two saves in the same
        // millisecond get the same name.
        String displayName = System.currentTimeMillis() + ".mp4";
        return MediaUtil.saveVideoToAlbum(context, file.getPath(), displayName, bean.getVideoDuration());
    }

    public static MediaSaveResult saveVideoToAlbum(Context context, String srcPath, String displayName, long duration) {
        boolean copied = false;
        // On API 30 and above the entry comes from MediaUtils.insertVideoUri; any exception is
        // printed and leaves copied at whatever it held when the exception was thrown.
        if(Build.VERSION.SDK_INT >= 30) {
            String savedPath = null;
            try {
                Uri targetUri = MediaUtils.insertVideoUri(context, duration);
                // isContentUri also returns true for "file:" strings, so those use the URI-to-URI
                // copy, while plain paths use the file copy.
                if(UriUtils.isContentUri(srcPath)) {
                    copied = FileUtils2.copyUriToUri(context, Uri.parse(srcPath), targetUri);
                }
                else {
                    copied = FileUtils2.copyFileToUri(context, srcPath, targetUri);
                }

                if(copied) {
                    // The saved path is read back from the entry's _data column and stays null if
                    // the copy failed or the query finds nothing.
                    savedPath = UriUtils.getPathFromUri(context, targetUri);
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            return new MediaSaveResult(savedPath, copied);
        }

        String relativePath = MediaUtil.ALBUM_RELATIVE_PATH;
        if(Build.VERSION.SDK_INT >= 29) {
            InputStream input = null;
            Uri collectionUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // The keys are MediaStore column names; relative_path places the entry under
            // DCIM/ReLens without a file path.
            ContentValues values = new ContentValues();
            values.put("datetaken", System.currentTimeMillis());
            values.put("_display_name", displayName);
            values.put("mime_type", "video/mp4");
            values.put("relative_path", relativePath);
            values.put("date_added", System.currentTimeMillis());
            values.put("date_modified", System.currentTimeMillis());
            Uri targetUri = null;
            try {
                // Any insert failure is swallowed, and it ends up on the same null check as an
                // insert that returned no URI.
                targetUri = context.getContentResolver().insert(collectionUri, values);
            }
            catch(Exception ignored) {
            }

            if(targetUri == null) {
                return new MediaSaveResult(displayName, false);
            }

            OutputStream output = null;
            MediaSaveResult result;
            try {
                input = new FileInputStream(srcPath);
                output = context.getContentResolver().openOutputStream(targetUri);
                // Success is whatever copyStream reports, and the display name, not a path, is
                // returned as the location.
                result = new MediaSaveResult(displayName, FileUtils2.copyStream(input, output));
            }
            catch(Exception e) {
                result = new MediaSaveResult(displayName, false);
            }
            finally {
                if(input != null) {
                    try {
                        input.close();
                    }
                    catch(IOException closeError) {
                        closeError.printStackTrace();
                    }
                }

                if(output != null) {
                    try {
                        output.close();
                    }
                    catch(IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }

            return result;
        }

        // Before Android 10: copy straight into the public album folder and ask the scanner to index it
        try {
            // "mounted" is the value of Environment.MEDIA_MOUNTED; any other storage state shows a
            // long toast and fails with the display name.
            if(!Environment.getExternalStorageState().equals("mounted")) {
                ToastUtils.showLong("SD卡不存在");
                return new MediaSaveResult(displayName, false);
            }

            String albumDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + relativePath;
            File targetFile = new File(albumDir, displayName);
            FileUtils2.ensureParentDirs(targetFile);
            String targetPath = targetFile.getAbsolutePath();
            // Success needs both a true copy result and the target file existing afterwards;
            // otherwise control falls through to the null, false result.
            if(FileUtils2.copyFile(new File(srcPath), new File(targetPath))) {
                if(targetFile.exists()) {
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + targetFile)));
                    return new MediaSaveResult(displayName, true);
                }
            }
        }
        catch(Exception ignored) {
        }

        return new MediaSaveResult(null, false);
    }

    /**
     * Mirrors saveVideoToAlbum for a JPEG, but without a caller-supplied name or duration.
     */
    public static MediaSaveResult saveImageToAlbum(Context context, File file) {
        if(Build.VERSION.SDK_INT >= 30) {
            boolean copied = false;
            String savedPath = null;
            try {
                Uri targetUri = MediaUtils.insertImageUri(context);
                String sourcePath = file.getAbsolutePath();
                if(UriUtils.isContentUri(sourcePath)) {
                    copied = FileUtils2.copyUriToUri(context, Uri.parse(sourcePath), targetUri);
                }
                else {
                    copied = FileUtils2.copyFileToUri(context, sourcePath, targetUri);
                }

                if(copied) {
                    savedPath = UriUtils.getPathFromUri(context, targetUri);
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            return new MediaSaveResult(savedPath, copied);
        }

        if(Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            // The display name and title each call currentTimeMillis separately, so they can
            // differ by one millisecond.
            values.put("_display_name", System.currentTimeMillis() + ".jpg");
            values.put("mime_type", "image/jpeg");
            values.put("title", System.currentTimeMillis() + ".jpg");
            String relativePath = Environment.DIRECTORY_DCIM + File.separator + "ReLens";
            values.put("relative_path", relativePath);
            Uri targetUri = null;
            try {
                ContentResolver resolver = context.getContentResolver();
                // Only IllegalStateException is caught here; other exceptions from the insert
                // reach the caller.
                targetUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            catch(IllegalStateException e) {
                e.printStackTrace();
            }

            if(targetUri == null) {
                return new MediaSaveResult(null, false);
            }

            InputStream input = null;
            OutputStream output = null;
            MediaSaveResult result;
            try {
                input = new FileInputStream(file);
                output = context.getContentResolver().openOutputStream(targetUri);
                // Copies in 1024-byte chunks until read returns -1, writing only the count
                // actually read each time.
                byte[] buffer = new byte[1024];
                while(true) {
                    int read = input.read(buffer);
                    if(read == -1) {
                        break;
                    }

                    output.write(buffer, 0, read);
                }

                // Success is reported as soon as the copy loop ends, even if the _data lookup
                // returns a null path.
                String savedPath = UriUtils.getPathFromUri(context, targetUri);
                result = new MediaSaveResult(savedPath, true);
            }
            catch(IOException e) {
                e.printStackTrace();
                result = new MediaSaveResult(null, false);
            }
            finally {
                if(input != null) {
                    try {
                        input.close();
                    }
                    catch(IOException closeError) {
                        closeError.printStackTrace();
                    }
                }

                if(output != null) {
                    try {
                        output.close();
                    }
                    catch(IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }

            return result;
        }

        // The name is the current time in milliseconds plus ".jpg", placed straight under
        // ALBUM_DIR.
        String targetPath = MediaUtil.ALBUM_DIR + System.currentTimeMillis() + ".jpg";
        boolean copied = FileUtils2.copyFile(file, new File(targetPath));
        if(copied) {
            String[] paths = new String[]{targetPath};
            // Passing null MIME types and a null callback lets the scanner infer the type, and
            // nothing waits for the scan to finish.
            MediaScannerConnection.scanFile(context, paths, null, null);
        }

        // The target path is returned whether or not the copy succeeded, so callers must check the
        // flag.
        return new MediaSaveResult(targetPath, copied);
    }
}
