/*
 * Finds a native library inside the installed app's APKs and returns the open archive together
 * with its matching entry. findLibrary gathers the base APK and any split APKs, opens each one as
 * a zip, and probes lib/<abi>/<soName> for each ABI in turn, stopping at the first hit. The
 * returned ZipFile is left open, so the caller owns it and must close it.
 */
package apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ApkLibraryLocator implements ArchiveLocator {
    /**
     * 从APK中查找当前cpu对应的so库，然后返回
     *
     * @param context       上下文
     * @param supportedABIs cpu abis
     * @param soName        要查找的so的名字
     * @param logger        用于log
     * @return 返回查找到的结果，找不到时返回null
     */
    public static FoundLibrary findLibrary(Context context, String[] supportedABIs, String soName, Logger2 logger) {
        ApplicationInfo info = context.getApplicationInfo();
        String[] allApks;

        // The base APK goes first and splits follow, so a library in the base APK wins. A null or
        // empty split list means only the base APK is searched.
        if (info.splitSourceDirs != null && info.splitSourceDirs.length != 0) {
            allApks = new String[1 + info.splitSourceDirs.length];
            allApks[0] = info.sourceDir;
            System.arraycopy(info.splitSourceDirs, 0, allApks, 1, info.splitSourceDirs.length);
        } else allApks = new String[]{info.sourceDir};

        for (String apk : allApks) {

            ZipFile apkJar = null;
            // Up to five open attempts are made. If all of them throw, apkJar stays null and this
            // APK is skipped.
            for (int i = 0; i < 5; i++) {
                try {
                    apkJar = new ZipFile(new File(apk), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
            }

            if (apkJar != null) {
                for (int i = 0; i < 5; i++) {
                    // ABIs are tried in array order. With {"arm64-v8a", "armeabi-v7a"}, a 64-bit
                    // entry is preferred when both exist.
                    for (String cpuArch : supportedABIs) {

                        String entryName = "lib" + File.separatorChar + cpuArch
                                + File.separatorChar + soName;

                        logger.log("Looking for %s in APK %s...", entryName, apk);
                        ZipEntry libEntry = apkJar.getEntry(entryName);

                        if (libEntry != null) {
                            // The archive stays open here because the entry can only be read
                            // through it.
                            FoundLibrary lib = new FoundLibrary();
                            lib.zipFile = apkJar;
                            lib.entry = libEntry;
                            return lib;
                        }
                    }
                }

                // This is reached only when the APK held no match. A failed close is ignored and
                // the search moves on.
                try {
                    apkJar.close();
                } catch (IOException ignored) {

                }
            }
        }

        // Null means no APK could be opened or none held soName under any given ABI.
        return null;
    }

    /**
     * Accepts null and swallows IOException, which suits best-effort cleanup such as closing
     * FoundLibrary.zipFile.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Ignore.
            }
        }
    }

    public static final class FoundLibrary {
        public ZipEntry entry;
        public ZipFile  zipFile;
    }

}
