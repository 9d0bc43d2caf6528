/*
 * Keeps the camera's photo and video save destinations as ints in an MMKV store and answers which
 * of three destinations is selected for each. SavePathClickHandler writes the same keys, and
 * enterPage activates and refreshes the settings panel.
 */
package camera.savepath;

import app.camerasetting.BaseCameraSettingPresenter;

import analytics2.Analytics;

import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext;
import com.tencent.mmkv.MMKV;

public final class CameraSaveSettings extends BaseCameraSettingPresenter {
    /**
     * Shared store that SavePathClickHandler reads and writes directly with the two keys below.
     */
    public static final MMKV preferences = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH");
    static final String SP_KEY_SAVE_PATH = "SP_KEY_SAVE_PATH";
    static final String SP_KEY_SAVE_VIDEO_PATH = "SP_KEY_SAVE_VIDEO_PATH";
    /**
     * Stored values for both keys. An unset photo key reads as PATH_BOTH, and an unset video key
     * as PATH_ONLY_APP.
     */
    public static final int PATH_BOTH = 0;
    public static final int PATH_ONLY_APP = 1;
    public static final int PATH_ONLY_CAMERA_ROLL = 2;

    /**
     * 保存照片到相册
     */
    public static boolean isSavePhotoToCameraRoll() {
        // Any stored value other than the three constants makes all three photo queries false.
        return preferences.getInt(SP_KEY_SAVE_PATH, PATH_BOTH) == PATH_ONLY_CAMERA_ROLL;
    }


    /**
     * 保存照片到App
     */
    public static boolean isSavePhotoToApp() {
        return preferences.getInt(SP_KEY_SAVE_PATH, PATH_BOTH) == PATH_ONLY_APP;
    }

    /**
     * 保存照片到相册和App
     */
    public static boolean isSavePhotoToBoth() {
        return preferences.getInt(SP_KEY_SAVE_PATH, PATH_BOTH) == PATH_BOTH;
    }

    /**
     * 保存视频到App
     */
    public static boolean isSaveVideoToApp() {
        return preferences.getInt(SP_KEY_SAVE_VIDEO_PATH, PATH_ONLY_APP) == PATH_ONLY_APP;
    }

    /**
     * 保存视频到相册
     */
    public static boolean isSaveVideoToCameraRoll() {
        return preferences.getInt(SP_KEY_SAVE_VIDEO_PATH, PATH_ONLY_APP) == PATH_ONLY_CAMERA_ROLL;
    }

    /**
     * 保存视频到相册和App
     */
    public static boolean isSaveVideoToBoth() {
        return preferences.getInt(SP_KEY_SAVE_VIDEO_PATH, PATH_ONLY_APP) == PATH_BOTH;
    }

    public CameraSaveSettings(BaseCameraSettingPageContext baseCameraSettingPageContext) {
        super(baseCameraSettingPageContext);
    }

    public final void enterPage() {
        // Only an entry while the panel is closed refreshes. The analytics event is sent on every call.
        if (!active) {
            active = true;
            refresh();
        }

        Analytics.sendEvent("相机_文件保存设置_进入");
    }
}
