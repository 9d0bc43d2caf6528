/*
 * Helpers that read the SIM country code and check free space on external storage.
 */
package app.util3;

import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.util.Locale;

import app.dispatch6.CommonUtils;

public final class StorageInfo {
    public static int counter;

    public static String getSimCountryCode() {
        // "phone" is the telephony service name; with no such service the method returns null.
        TelephonyManager telephonyManager = (TelephonyManager)CommonUtils.appContext.getSystemService("phone");
        if(telephonyManager == null) {
            return null;
        }

        String countryIso = telephonyManager.getSimCountryIso();
        if(countryIso != null) {
            // Uppercased in a fixed locale so the result, e.g. "US" from "us", does not depend on
            // the device language.
            countryIso = countryIso.toUpperCase(Locale.US);
        }

        return countryIso;
    }

    public static long getAvailableBytes() {
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Free bytes are block size times available blocks; if StatFs fails, Long.MAX_VALUE is
            // returned, so callers treat the space as unlimited.
            return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        }
        catch(Exception e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }
    }

    public static boolean hasEnoughSpace(long requiredBytes) {
        long available = StorageInfo.getAvailableBytes();
        // Requires room beyond a fixed margin of 838860800 bytes (800 MiB); e.g. a 100 MiB request
        // needs more than 900 MiB free.
        return available > requiredBytes + 838860800L ? true : false;
    }
}
