/*
 * Resolves a shortened city name for the device location. startLocationUpdates checks permissions
 * and prefers the network provider over GPS. It either geocodes the last known fix at once or
 * posts a DispatchRunnable2 to a lazily started HandlerThread. The listener geocodes a delivered
 * fix and then stops updates. Empty names and a lack of providers post a NoopRunnable to the main
 * thread. One shared instance lives in LocationHolder.
 */
package app.location;

import app.context.ThreadUtil;
import app.dispatch6.CommonUtils;
import app.dispatch6.DispatchRunnable2;
import permission.PermissionUtil;
import util.CommonHelpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltetec.depthEditor.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class LocationHelper {

    /**
     * Provider chosen by the latest startLocationUpdates call that found one.
     */
    @Nullable
    public String provider = null;
    /**
     * Set only from getLastKnownLocation when it returns a fix.
     */
    @Nullable
    public Location lastLocation = null;
    /**
     * Counts the stopLocationUpdates calls that actually removed the listener.
     */
    public int stopCount = 0;

    /**
     * Started once and reused by later calls while both it and handler are non-null.
     */
    @Nullable
    public HandlerThread handlerThread;

    @Nullable
    public Handler handler;

    /**
     * Cleared by stopLocationUpdates, so the next start fetches the system service again.
     */
    @Nullable
    public LocationManager locationManager;

    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@Nullable Location location) {
            // A null fix is ignored and leaves updates running; after a non-null fix the helper
            // stops following a single geocode.
            if (location != null) {
                Context context = CommonUtils.appContext;
                Locale locale = Locale.getDefault();
                String cityName = getCityName(context, location, locale);
                if (TextUtils.isEmpty(cityName)) {
                    ThreadUtil.postOnMain(new NoopRunnable());
                }
                stopLocationUpdates();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * 对城市名字最进行缩短
     *
     * @param cityName 城市名字
     */
    public static String trimCityName(String cityName) {
        // Null or empty input returns null. A name ending in "市" is passed to trimString. Names
        // are then cut to 10 characters plus "..." when the language resource is "cn", "tw" or
        // "hk", else to 15, so a 20-character name becomes 18 characters. For "en" the name is
        // upper-cased and every "SHI" is removed, after truncation.
        if (TextUtils.isEmpty(cityName)) {
            return null;
        } else {
            String sufCh = "市";
            if (cityName.endsWith(sufCh)) {
                cityName = CommonHelpers.trimString(cityName, 1, 0);
            }

            if (CommonUtils.appContext.getString(R.string.language).equals("cn") ||
                    CommonUtils.appContext.getString(R.string.language).equals("tw") ||
                    CommonUtils.appContext.getString(R.string.language).equals("hk")) {
                if (cityName.length() > 10) {
                    String lastName = cityName.substring(0, 10);
                    lastName += "...";
                    cityName = lastName;
                }

            } else if (cityName.length() > 15) {
                String lastName = cityName.substring(0, 15);
                lastName += "...";
                cityName = lastName;
            }

            if (CommonUtils.appContext.getString(R.string.language).equals("en")) {
                // ENG处理以PINYIN方式展示
                cityName = cityName.toUpperCase(Locale.ENGLISH);
                if (cityName.contains("SHI")) {
                    cityName = cityName.replace("SHI", "");
                }
            }
        }

        return cityName;
    }

    /**
     * Builds a new Geocoder per call and asks for one result; Geocoder.getFromLocation blocks
     * while it looks up. An IOException, an empty result or a null locality yields null.
     */
    @Nullable
    public static String getCityName(Context context, Location location, @NonNull Locale locale) {
        String cityName = null;
        // android.location.Geocoder
        Geocoder geocoder = new Geocoder(context, locale);
        try {
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && list.size() > 0) {
                String tempName = list.get(0).getLocality();
                cityName = trimCityName(tempName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cityName;
    }

    /**
     * Either fine or coarse permission is enough; with neither, the call returns silently.
     */
    public void startLocationUpdates(Activity context) {
        // 没有授权不做处理
        if (PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Stopping first removes any earlier listener and nulls locationManager, so the service is
        // fetched again below.
        stopLocationUpdates();
        // 如果没有LocationManager, 获取
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        if (locationManager == null) {
            return;
        }
        // The network provider is preferred over GPS when both are enabled.
        List<String> enableProviders = locationManager.getProviders(true);
        if (enableProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (enableProviders.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            // 定位不可用
            ThreadUtil.postOnMain(new NoopRunnable());
            return;
        }

        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            // 成功获取到默认定位信息
            lastLocation = location;
            // The name is computed from the cached fix without waiting for a new one.
            Locale locale = Locale.getDefault();
            String cityName = getCityName(context, location, locale);
            if (TextUtils.isEmpty(cityName)) {
                ThreadUtil.postOnMain(new NoopRunnable());
            }
        } else {
            // getLooper returns null when the thread is no longer alive, which leaves handler null
            // and ends in the fallback post.
            if (handlerThread == null || handler == null) {
                handlerThread = new HandlerThread("LocationManager");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                if (looper != null) {
                    handler = new Handler(looper);
                }
            }
            if (handler == null) {
                ThreadUtil.postOnMain(new NoopRunnable());
                return;
            }
            handler.post(new DispatchRunnable2(this, 5));
        }
    }

    /**
     * Does nothing when locationManager is null, so repeated calls are counted once.
     */
    public void stopLocationUpdates() {
        if (locationManager == null) {
            return;
        }
        locationManager.removeUpdates(locationListener);
        stopCount++;
        locationManager = null;
    }

    /**
     * The instance is created when LocationHolder is first used, guarded by class initialization.
     */
    public static final class LocationHolder {
        public static final LocationHelper INSTANCE = new LocationHelper();
    }
}
