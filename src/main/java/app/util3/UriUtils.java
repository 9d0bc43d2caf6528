/*
 * Helpers for reading a file path from a content URI and for checking whether a string is
 * URI-shaped.
 */
package app.util3;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public final class UriUtils {
    public static String getPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        String path = null;
        try {
            String[] projection = new String[]{"_data"};
            // Queries only the _data column; returns null when the cursor is null or empty, or the
            // query throws, and the cursor is always closed.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if(cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return path;
    }

    public static boolean isContentUri(String path) {
        if(TextUtils.isEmpty(path)) {
            return false;
        }

        // Returns true for both "content:" and "file:" prefixes, and false for null or empty
        // input.
        return path.startsWith("content:") || path.startsWith("file:");
    }
}
