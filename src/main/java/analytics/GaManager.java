package analytics;

/** Shooting events of the camera, handed to the app's event log. */
public final class GaManager {
    public static final GaManager instance = new GaManager();

    private GaManager() {
    }

    public void send(String event) {
        analytics2.Analytics.logEvent(event);
    }

    /** Logs which value of one camera setting a shot was taken with, as "setting_value". */
    private void sendShoot(String setting, String value) {
        send(setting + "_" + value);
    }

    public void sendBeautyPresetShoot(String preset) {
        sendShoot("beauty_preset", preset);
    }

    public void sendFaceShapeShoot(String shape) {
        sendShoot("face_shape", shape);
    }

    public void sendFeatureShoot(String feature) {
        sendShoot("feature", feature);
    }

    public void sendFlashModeShoot(String mode) {
        sendShoot("flash_mode", mode);
    }

    public void sendSkinShoot(String skin) {
        sendShoot("skin", skin);
    }
}
