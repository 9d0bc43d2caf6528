// Stand-in for the Alibaba MNN kit (com.alibaba.android.mnnkit), which no registry here serves:
// copies a model file out of the app's assets.
package com.alibaba.android.mnnkit.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    public static void copyAssetResource2File(Context context, String assetName, File target) throws IOException {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
