package util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.weltetec.depthEditor.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * File helpers: paths under the app's own directories, reading and writing text, copying,
 * deleting, zip archives and saving bitmaps. The helpers that return a boolean report failure
 * with false and log it.
 */
public final class FileUtils2 {
    private static final String TAG = "FileUtils2";

    private FileUtils2() {
    }

    // == paths ==

    /** path relative to the app's files directory. */
    public static String getFilePath(String relativePath) {
        return new File(App.context.getFilesDir(), relativePath).getAbsolutePath();
    }

    public static String getStoragePath(String relativePath) {
        return getFilePath(relativePath);
    }

    public static String resolvePath(String relativePath) {
        return getFilePath(relativePath);
    }

    /** path relative to the app's cache directory. */
    public static String getImageCachePath(String relativePath) {
        return new File(App.context.getCacheDir(), relativePath).getAbsolutePath();
    }

    /** Whether path names an existing file or directory. */
    public static boolean isPathUsable(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** Size of the file, or of everything in the directory, in MB with two decimals, e.g. "1.50". */
    public static String getSizeMb(String path) {
        return String.format(Locale.US, "%.2f", sizeOf(new File(path)) / (1024.0 * 1024.0));
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    // == creating ==

    /** Creates the file and its parent directories when missing, and returns it. */
    public static File createFile(String path) {
        File file = new File(path);
        ensureFileExists(file);
        return file;
    }

    public static boolean ensureFileExists(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.e(TAG, "ensureFileExists: cannot create " + parent);
            return false;
        }
        try {
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "ensureFileExists: " + file, e);
            return false;
        }
    }

    public static boolean ensureFile(File file) {
        return ensureFileExists(file);
    }

    // == reading and writing text ==

    /** The file's text, or null when it cannot be read. */
    public static String readFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return readStream(in);
        } catch (IOException e) {
            Log.e(TAG, "readFile: " + path, e);
            return null;
        }
    }

    public static String readText(String path) {
        return readFile(path);
    }

    /** The rest of the stream as UTF-8 text, or null when it cannot be read; the stream stays open. */
    public static String readStream(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            Log.e(TAG, "readStream: ", e);
            return null;
        }
    }

    /** Writes content to path as UTF-8, replacing what was there. */
    public static boolean writeFile(String content, String path) {
        File file = new File(path);
        if (!ensureFileExists(file)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.e(TAG, "writeFile: " + path, e);
            return false;
        }
    }

    public static boolean writeString(String content, String path) {
        return writeFile(content, path);
    }

    // == copying and moving ==

    public static boolean copyFile(File src, File dst) {
        if (!ensureFileExists(dst)) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copyFile: " + src + " -> " + dst, e);
            return false;
        }
    }

    public static boolean copyFileByPath(String src, String dst) {
        return copyFile(new File(src), new File(dst));
    }

    /** Moves src to dst by copying and then deleting src. */
    public static boolean moveFile(File src, File dst) {
        return copyFile(src, dst) && src.delete();
    }

    /**
     * Copies an asset file to destPath, or an asset directory with everything in it to the
     * directory destPath.
     */
    public static boolean copyAssets(Context context, String assetPath, String destPath) {
        AssetManager assets = context.getAssets();
        try {
            String[] children = assets.list(assetPath);
            if (children != null && children.length > 0) {
                for (String child : children) {
                    if (!copyAssets(context, assetPath + "/" + child, destPath + File.separator + child)) {
                        return false;
                    }
                }
                return true;
            }
            // The asset is opened first: a missing one leaves no empty file at destPath (a folder
            // that the app's downloads fill later).
            try (InputStream in = assets.open(assetPath)) {
                File dst = new File(destPath);
                if (!ensureFileExists(dst)) {
                    return false;
                }
                try (OutputStream out = new FileOutputStream(dst)) {
                    copy(in, out);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "copyAssets: " + assetPath, e);
            return false;
        }
    }

    // == deleting ==

    /** Deletes the file, or the directory with everything in it. */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return deleteRecursive(file);
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteRecursive(new File(path));
    }

    public static boolean deletePath(String path) {
        return deleteFile(path);
    }

    public static boolean deleteByPath(String path) {
        return deleteFile(path);
    }

    /** Drops the file that an export left at path when it failed. */
    public static boolean handlePath(String path) {
        return deleteFile(path);
    }

    // == zip ==

    /** Extracts the archive into destDir. */
    public static boolean unzipFile(String zipPath, String destDir) {
        File root = new File(destDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            String rootPath = root.getCanonicalPath();
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(rootPath) && !outPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        throw new IOException("cannot create " + out);
                    }
                } else {
                    if (!ensureFileExists(out)) {
                        throw new IOException("cannot create " + out);
                    }
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(in, os);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "unzipFile: " + zipPath, e);
            return false;
        }
    }

    public static boolean unzip(String zipPath, String destDir) {
        return unzipFile(zipPath, destDir);
    }

    /** Adds file, or a directory with everything in it, to the archive under basePath. */
    public static void addFileToZip(File file, String basePath, ZipOutputStream zipOut) throws IOException {
        String name = basePath.isEmpty() ? file.getName() : basePath + "/" + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addFileToZip(child, name, zipOut);
                }
            }
            return;
        }
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        zipOut.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, zipOut);
        }
        zipOut.closeEntry();
    }

    /**
     * Zips the folder name under parent into zipOut. With keepFolder false its files sit at the
     * archive root, else under the folder's name. False when the folder can't be listed or a file
     * can't be added.
     */
    public static boolean zipFolder(String parent, String name, ZipOutputStream zipOut, boolean keepFolder) {
        File[] children = new File(parent, name).listFiles();
        if (children == null) {
            return false;
        }
        try {
            for (File child : children) {
                addFileToZip(child, keepFolder ? name : "", zipOut);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "zipFolder: " + name, e);
            return false;
        }
    }

    // == bitmaps ==

    public static boolean saveBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e(TAG, "saveBitmapToFile: no bitmap for " + path);
            return false;
        }
        File file = new File(path);
        if (!ensureFileExists(file)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmapToFile: " + path, e);
            return false;
        }
    }

    /** Saves at quality 100. */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return saveBitmapToFile(bitmap, path, format, 100);
    }

    public static boolean saveBitmapJpeg(String path, Bitmap bitmap) {
        return saveBitmapToFile(bitmap, path, Bitmap.CompressFormat.JPEG, 100);
    }

    public static boolean saveBitmapPng(String path, Bitmap bitmap) throws IOException {
        if (!saveBitmapToFile(bitmap, path, Bitmap.CompressFormat.PNG, 100)) {
            throw new IOException("cannot save " + path);
        }
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
