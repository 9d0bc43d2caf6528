package util2;

/**
 * The device's total memory in whole decimal gigabytes, as the refund form reports it: 0 until
 * the form first reads it from the ActivityManager and keeps it here.
 */
public final class DeviceMemory {
    public static int totalGb;

    private DeviceMemory() {
    }
}
