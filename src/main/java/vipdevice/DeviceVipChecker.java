package vipdevice;

/**
 * Whether this device gets the album's paid analysis without a purchase. The app ships no list
 * of such devices, so no device is one: the purchase checks stay in force.
 */
public final class DeviceVipChecker {
    public static final class Holder {
        public static final DeviceVipChecker instance = new DeviceVipChecker();
    }

    public boolean isVipDevice() {
        return false;
    }
}
