/*
 * Handles clicks in the save-setting panel. Each row writes its destination constant under the
 * photo or video key of CameraSaveSettings.preferences and refreshes the presenter, but only when
 * the stored value differs, so clicking the row already chosen writes nothing. The two video rows
 * that include the camera roll require an active new-user camera benefit or a valid "vip" item.
 * Otherwise they open the purchase page and leave the setting unchanged. The back button closes
 * the presenter, and both fields must be set before onClick runs.
 */
package camera.savepath;

import app.base.PageNavigator;

import app.entitlement.PayRecordManager;

import tracking.PageInfo;

import android.view.View;

import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureSaveSettingViewBinding;
import com.tencent.mmkv.MMKV;

public final class SavePathClickHandler {

    public CameraSaveSettings settings;

    public PageCameraOverlayFeatureSaveSettingViewBinding binding;

    /**
     * Views are compared by identity against the binding's rows, and a view matching none of them
     * does nothing.
     */
    public static void onClick(SavePathClickHandler handler, View v) {
        PageCameraOverlayFeatureSaveSettingViewBinding binding = handler.binding;
        if (v == binding.rlInAppPhoto) {
            MMKV preferences = CameraSaveSettings.preferences;
            if (preferences.getInt(CameraSaveSettings.SP_KEY_SAVE_PATH, CameraSaveSettings.PATH_BOTH) != CameraSaveSettings.PATH_ONLY_APP) {
                preferences.putInt(CameraSaveSettings.SP_KEY_SAVE_PATH, CameraSaveSettings.PATH_ONLY_APP);
                preferences.apply();
                handler.settings.refresh();
            }
        } else if (v == binding.rlInCameraRollPhoto) {
            MMKV preferences = CameraSaveSettings.preferences;
            if (preferences.getInt(CameraSaveSettings.SP_KEY_SAVE_PATH, CameraSaveSettings.PATH_BOTH) != CameraSaveSettings.PATH_ONLY_CAMERA_ROLL) {
                preferences.putInt(CameraSaveSettings.SP_KEY_SAVE_PATH, CameraSaveSettings.PATH_ONLY_CAMERA_ROLL);
                preferences.apply();
                handler.settings.refresh();
            }
        } else if (v == binding.rlBothPhoto) {
            MMKV preferences = CameraSaveSettings.preferences;
            // The read uses the same default as CameraSaveSettings, so on first use an unset photo
            // key counts as PATH_BOTH and clicking this row writes nothing.
            if (preferences.getInt(CameraSaveSettings.SP_KEY_SAVE_PATH, CameraSaveSettings.PATH_BOTH) != CameraSaveSettings.PATH_BOTH) {
                preferences.putInt(CameraSaveSettings.SP_KEY_SAVE_PATH, CameraSaveSettings.PATH_BOTH);
                preferences.apply();
                handler.settings.refresh();
            }
        } else if (v == binding.rlInAppVideo) {
            MMKV preferences = CameraSaveSettings.preferences;
            // An unset video key counts as PATH_ONLY_APP, so this row writes nothing until another
            // video choice has been saved.
            if (preferences.getInt(CameraSaveSettings.SP_KEY_SAVE_VIDEO_PATH, CameraSaveSettings.PATH_ONLY_APP) != CameraSaveSettings.PATH_ONLY_APP) {
                preferences.putInt(CameraSaveSettings.SP_KEY_SAVE_VIDEO_PATH, CameraSaveSettings.PATH_ONLY_APP);
                preferences.apply();
                handler.settings.refresh();
            }
        } else if (v == binding.rlInCameraRollVideo) {
            // Either entitlement is enough, and the store is only touched once the check passes.
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                MMKV preferences = CameraSaveSettings.preferences;
                if (preferences.getInt(CameraSaveSettings.SP_KEY_SAVE_VIDEO_PATH, CameraSaveSettings.PATH_ONLY_APP) != CameraSaveSettings.PATH_ONLY_CAMERA_ROLL) {
                    preferences.putInt(CameraSaveSettings.SP_KEY_SAVE_VIDEO_PATH, CameraSaveSettings.PATH_ONLY_CAMERA_ROLL);
                    preferences.apply();
                    handler.settings.refresh();
                }
            } else {
                // Opens the purchase page tagged with the video save-setting page info and leaves
                // the stored choice as it was.
                new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("相机_视频保存设置")).showThisPage();
            }
        } else if (v == binding.rlBothVideo) {
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                MMKV preferences = CameraSaveSettings.preferences;
                if (preferences.getInt(CameraSaveSettings.SP_KEY_SAVE_VIDEO_PATH, CameraSaveSettings.PATH_ONLY_APP) != CameraSaveSettings.PATH_BOTH) {
                    preferences.putInt(CameraSaveSettings.SP_KEY_SAVE_VIDEO_PATH, CameraSaveSettings.PATH_BOTH);
                    preferences.apply();
                    handler.settings.refresh();
                }
            } else {
                new PurchasePageContext(PageNavigator.Holder.instance, new PageInfo("相机_视频保存设置")).showThisPage();
            }
        } else if (v == binding.ivBack) {
            handler.settings.close();
        }
    }
}
