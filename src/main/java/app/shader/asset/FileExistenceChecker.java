package app.shader.asset;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import app.dispatch6.CommonUtils;
import app.surface.SurfaceRenderer;

import java.io.IOException;

/**
 * 统一的文件存在性检查工具类
 *
 * <p>支持传统文件路径和 content:// URI。
 */
@Deprecated
public final class FileExistenceChecker {

  /**
   * 判断字符串路径是否为 content:// URI
   *
   * @param path 要检查的路径字符串
   * @return 如果是 content:// URI 返回 true，否则返回 false
   */
  public static boolean isContentUri(String path) {
    // Case-sensitive prefix check; null or empty input is never a content URI.
    return !TextUtils.isEmpty(path) && path.startsWith("content://");
  }

  /**
   * 检查文件路径是否存在。
   *
   * <ul>
   *   <li>当 path 为 content:// URI 时，使用 ContentResolver 判断可读性。
   *   <li>其他路径交由 SurfaceRenderer 判断。
   * </ul>
   */
  public static boolean fileExists(String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }

    if (isContentUri(path)) {
      // content://
      ContentResolver resolver = CommonUtils.appContext.getContentResolver();
      Uri uri = Uri.parse(path);
      // A content URI counts as existing only if it can be opened for reading. try-with-resources
      // closes the descriptor at once. An IOException is logged and gives false.
      try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r")) {
        return pfd != null;
      } catch (IOException e) {
        Log.e("AndroidQCompat", "isFileExist: ", e);
      }
      return false;
    }

    // 传统文件路径
    return SurfaceRenderer.fileExists(path);
  }
}
