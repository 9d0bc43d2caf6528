/*
 * Holds the device's 2K and 4K export support flags in a lazily created shared instance, and reads
 * the CPU hardware name that Export4KTask compares against its asset lists. The flags start false
 * until that task fills them in.
 */
package app.media4;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterThreadFactory;

public final class Export4KHelper {
    public static Export4KHelper instance;
    public boolean support2K = false;
    public boolean support4K = false;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new CameraFilterThreadFactory(4));

    /**
     * Reads /proc/cpuinfo to its last line. If that line contains "Hardware", returns the text
     * after the first colon and its whitespace, so "Hardware\t: X1" gives "X1". Otherwise, or when
     * the read fails, returns Build.HARDWARE.
     */
    public static String getCpuName() {
        String str2 = "";
        try (FileReader fileReader = new FileReader("/proc/cpuinfo");
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            // 取cpuinfo的最后一行
            while (true) {
                String str = bufferedReader.readLine();
                if (str == null) {
                    break;
                }
                str2 = str;
            }
            if (str2.contains("Hardware")) {
                return str2.split(":\\s+", 2)[1];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }

    /**
     * Creates the instance on the first call and returns the same one after that.
     */
    public static Export4KHelper getInstance() {
        if (instance == null) {
            instance = new Export4KHelper();
        }
        return instance;
    }
}
