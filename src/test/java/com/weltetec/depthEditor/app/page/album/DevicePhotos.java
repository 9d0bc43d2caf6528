package com.weltetec.depthEditor.app.page.album;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import com.weltetec.depthEditor.app.App;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

/**
 * The host's photo library: JPEGs in external storage's DCIM/Camera, listed by a content provider
 * for the media store's authority ("media") with the columns that the album reads (the
 * {@code _data} path among them), and the media permissions granted, as a phone whose user allowed
 * photo access has them. A picker's answer reaches it the same way: {@link #pick} serves the
 * picked file's row, whose {@code _data} path the pages read back from the Uri the picker gives.
 */
public final class DevicePhotos extends ContentProvider {

    static final List<File> photos = new ArrayList<>();

    /** Writes {@code count} 1200x900 JPEGs (each a different colour) and serves them, newest first. */
    public static List<File> install(int count) throws Exception {
        App app = (App) App.instance;
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        photos.clear();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "IMG_2026120" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(Color.rgb(40 * i + 60, 120, 200 - 40 * i));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            file.setLastModified(1_760_000_000_000L + i * 60_000L);
            photos.add(0, file);
        }
        Robolectric.setupContentProvider(DevicePhotos.class, "media");
        return photos;
    }

    /** Puts the file in the media store and answers its Uri, as a picker answers the pick. */
    public static Uri pick(File file) {
        photos.clear();
        photos.add(file);
        Robolectric.setupContentProvider(DevicePhotos.class, "media");
        return Uri.parse("content://media/external/file/1");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (projection == null) projection = new String[]{"_data"};
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File photo : photos) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_data": row[i] = photo.getPath(); break;
                    case "_display_name": row[i] = photo.getName(); break;
                    case "date_modified": row[i] = photo.lastModified() / 1000L; break;
                    case "date_added": row[i] = photo.lastModified() / 1000L; break;
                    case "width": row[i] = 1200; break;
                    case "height": row[i] = 900; break;
                    case "mime_type": row[i] = "image/jpeg"; break;
                    case "_size": row[i] = photo.length(); break;
                    default: row[i] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /** A saved picture: the store answers its Uri, and {@link #openFile} takes its bytes. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, values.getAsString("_display_name"));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
