/*
 * Base for Java objects that own a native pointer in handle, where 0 means none or already
 * released. Subclasses free it in release, finalize calls release as a last resort, and
 * resolvePath turns content URIs into paths the native side can open.
 */
package com.prilaren.vavcomposition.audio;

import com.weltetec.depthEditor.app.App;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class NativeObject {

    public long handle;

    /** 释放JNI层对象，使其不可再使用 */
    public abstract void release();

    /** 保证调用release，以便释放JNI层对象 */
    @Override @SuppressWarnings("deprecation") public final void finalize() throws Throwable {
        // The nonzero check keeps finalize from calling release on an object that has already been
        // released.
        if (handle != 0) release();
        super.finalize();
    }

    /** 查询content URI真实的文件路径并返回，非content开头的路径直接返回 */
    public final String resolvePath(String path) {
        // Only non-empty strings starting with "content" are resolved; the descriptor is closed
        // when the try block ends, and if opening it fails the original string is returned.
        if (!TextUtils.isEmpty(path) && path.startsWith("content")) {
            try (ParcelFileDescriptor fd = App.context
                    .getContentResolver().openFileDescriptor(Uri.parse(path), "r")) {
                if (fd != null) {
                    path = nativeCompatPath(handle, fd.getFileDescriptor());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    // JNI

    /** 根据文件描述符返回JNI层可用的路径 */
    public native String nativeCompatPath(long nativePtr, FileDescriptor writable_fd);

}
