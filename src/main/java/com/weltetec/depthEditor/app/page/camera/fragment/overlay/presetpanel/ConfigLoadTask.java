/*
 * Runs one camera-page setup or cleanup job chosen by the constructor's action. Action 1 parses
 * five beauty adjustment configs and the mode list from bundled assets into static fields of
 * CameraBeautyRenderConfigs. Actions 3 and 7 delete the CyriLix cache folder and the portrait
 * background folder. Action 4 opens the purchase page, 5 saves the current project, and 6 requests
 * downloads of missing New Year background files. Action 2 and any value not listed only read a
 * static value, and 0 does nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.camera.manager.CameraAdjustConfigRef1;
import com.weltetec.depthEditor.app.page.camera.manager.CameraAdjustConfigRef2;
import com.weltetec.depthEditor.app.page.camera.manager.CameraAdjustConfigRef3;
import com.weltetec.depthEditor.app.page.camera.manager.CameraAdjustConfigRef4;
import com.weltetec.depthEditor.app.page.camera.manager.CameraAdjustConfigRef5;
import com.weltetec.depthEditor.app.page.camera.manager.BeautyPaletteDefaultSettingConfig;
import com.weltetec.depthEditor.app.page.camera.manager.CameraModeConfigListRef;
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyRenderConfigs;
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager;
import com.weltetec.depthEditor.app.page.camera.model.CameraModeConfiguration;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils;
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.config.NewYearBgOneDownloadListener;
import com.weltetec.depthEditor.app.serviceManager.config.NewYearBgThreeDownloadListener;
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromotionConfig;
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager;
import com.prilaren.focus.test.GLRenderSurfaceView;

import app.base.PageNavigator;
import util.CommonUtils;
import download2.DownloadHelper;
import util2.FileUtils2;
import util2.JsonUtils;
import common.ResourceUrlHelper;
import tracking.PageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ConfigLoadTask implements Runnable {
    public final int action;

    public ConfigLoadTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                break;
            case 1: {
                ArrayList<CameraModeConfiguration> modeConfigs = CameraBeautyRenderConfigs.modeConfigs;
                try {
                    // All five assets are read before any field is assigned, so a failed read
                    // leaves every field as it was; a parse failure partway through leaves the
                    // earlier fields already replaced.
                    String postJson = CommonUtils.readAssetString("config/camera/beauty/beauty_post_configuration_config.json");
                    String preJson = CommonUtils.readAssetString("config/camera/beauty/beauty_pre_configuration_config.json");
                    String lowPreJson = CommonUtils.readAssetString("config/camera/beauty/beauty_low_pre_configuration_config.json");
                    String videoJson = CommonUtils.readAssetString("config/camera/beauty/beauty_video_configuration_config.json");
                    String lowVideoJson = CommonUtils.readAssetString("config/camera/beauty/beauty_low_video_configuration_config.json");
                    // The pre config goes to B, low pre to C, post to D, video to E and low video
                    // to F; each reference object supplies the generic target type to JsonUtils.
                    CameraBeautyRenderConfigs.adjustConfigB = JsonUtils.fromJsonType(preJson, new CameraAdjustConfigRef1());
                    CameraBeautyRenderConfigs.adjustConfigC = JsonUtils.fromJsonType(lowPreJson, new CameraAdjustConfigRef2());
                    CameraBeautyRenderConfigs.adjustConfigD = JsonUtils.fromJsonType(postJson, new CameraAdjustConfigRef3());
                    CameraBeautyRenderConfigs.adjustConfigE = JsonUtils.fromJsonType(videoJson, new CameraAdjustConfigRef4());
                    CameraBeautyRenderConfigs.adjustConfigF = JsonUtils.fromJsonType(lowVideoJson, new CameraAdjustConfigRef5());
                    // This read comes before the clear, so a failed read keeps the old mode list,
                    // but a parse failure at the addAll leaves the list empty.
                    String modeJson = CommonUtils.readAssetString("config/camera/beauty/beauty_mode_configuration_config.json");
                    ArrayList configs = CameraBeautyRenderConfigs.modeConfigs;
                    configs.clear();
                    configs.addAll(JsonUtils.fromJsonType(modeJson, new CameraModeConfigListRef()));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 2: {
                // Reading the static object field initializes BeautyPaletteDefaultSettingConfig if
                // it has not been initialized yet; the value itself is unused.
                BeautyPaletteDefaultSettingConfig instance = BeautyPaletteDefaultSettingConfig.instance;
                return;
            }
            case 3: {
                String cacheDir = CyriLixFiles.INSTANCE.getCacheDir();
                FileUtils2.deleteRecursive(new File(cacheDir));
                return;
            }
            case 4: {
                PageNavigator navigator = PageNavigator.Holder.instance;
                // The page info records where the purchase page was opened from.
                PageInfo pageInfo = new PageInfo("ENTER_FROM_编辑页_滤镜商店介绍页");
                new PurchasePageContext(navigator, pageInfo).showThisPage();
                return;
            }
            case 5:
                CameraMediaManager.getInstance().saveProject();
                return;
            case 6: {
                NewYearPromotionConfig instance = NewYearPromotionConfig.Companion.getInstance();
                String path = App.context.getFilesDir().getPath();
                // Each name is a relative path under the files folder; the same name is the
                // download key and the key for the URL lookup, and only files missing from disk
                // are requested.
                for (String name : NewYearPromotionConfig.Companion.getBgOnePaths()) {
                    String filePath = CameraUtils.concat(path, File.separator, name);
                    File file = new File(filePath);
                    if (!file.exists()) {
                        DownloadHelper.getInstance()
                                .download(name, ResourceUrlHelper.getUrl(name), file.getPath(),
                                new NewYearBgOneDownloadListener());
                    }
                }
                // The second group uses its own listener type, so the two groups are handled by
                // different callbacks.
                for (String name : NewYearPromotionConfig.Companion.getBgThreePaths()) {
                    String filePath = CameraUtils.concat(path, File.separator, name);
                    File file = new File(filePath);
                    if (!file.exists()) {
                        DownloadHelper.getInstance()
                                .download(name, ResourceUrlHelper.getUrl(name), file.getPath(),
                                new NewYearBgThreeDownloadListener());
                    }
                }
                // The state is set after both loops whether or not any file was missing.
                NewYearPromotionConfig.downloadState = 3;
                return;
            }
            case 7: {
                LinkedHashMap progressTrackers = PortraitTaskManager.INSTANCE.getProgressTrackers();
                String bgProtectDir = PortraitTaskManager.INSTANCE.getBgProtectDir();
                File dir = new File(bgProtectDir);
                // The existence check skips the delete when the folder is absent.
                if (dir.exists()) {
                    FileUtils2.deleteRecursive(dir);
                }
                return;
            }
            default: {
                int mode = GLRenderSurfaceView.DEFAULT_MODE;
                return;
            }
        }
    }
}
