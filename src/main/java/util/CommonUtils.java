package util;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.weltetec.depthEditor.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app context, the soft keyboard, and reading and writing text files and assets.
 */
public final class CommonUtils {
    private static final String TAG = "CommonUtils";

    public static final Context appContext = App.context;
    /** The same application context, under the name that some callers use. */
    public static final Context baseContext = appContext;
    /** The running application, for code that reads its resources without a context at hand. */
    public static Application application = App.instance;

    private CommonUtils() {
    }

    /** Focuses the field and opens the keyboard for it. */
    public static void showKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Reads a whole text file: an absolute path from the file system, any other path from the
     * app's assets. Gives "" when it can't be read.
     */
    public static String readStringFromFile(String path) {
        if (path == null) {
            return "";
        }
        if (!path.startsWith(File.separator)) {
            return readAssetString(path);
        }
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            Log.e(TAG, "readStringFromFile: " + path, e);
            return "";
        }
    }

    /** Reads a whole text asset; "" when it is missing. */
    public static String readAssetString(String assetPath) {
        try (InputStream in = App.appContext.getAssets().open(assetPath)) {
            return readAll(in);
        } catch (IOException e) {
            Log.e(TAG, "readAssetString: " + assetPath, e);
            return "";
        }
    }

    /** Makes the directory and its parents when missing. */
    public static void ensureDirectory(String dir) {
        if (dir != null) {
            new File(dir).mkdirs();
        }
    }

    /** Makes an empty file, with its parent directories. */
    public static void createFileWithParents(String path) throws IOException {
        File file = new File(path);
        ensureDirectory(file.getParent());
        file.createNewFile();
    }

    /** Writes text to path as UTF-8, creating its directory; replaces what was there. */
    public static void writeStringToFile(String path, String text) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Writes a temporary file beside the target and renames it over the target. */
    public static void writeStringAtomically(String path, String content) throws IOException {
        File target = new File(path);
        ensureDirectory(target.getParent());
        File tmp = new File(path + ".tmp");
        writeStringToFile(tmp.getPath(), content);
        if (!tmp.renameTo(target)) {
            throw new IOException("rename failed: " + tmp + " -> " + target);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
