/*
 * Reads USPGroup items through RemoteConfigLoader and prunes entries by unlock state, OS level and
 * device capability. The result goes to one waiting callback. Callers use load: until
 * filterUnavailableUsp has run, or while no groups exist, the callback is parked in
 * pendingCallback. filterUnavailableUsp later delivers the pruned groups to it, and after that
 * load answers at once. Two fixed four-bean lists, built once in the static block, sit beside the
 * loaded groups.
 */
package com.weltetec.depthEditor.app.page.home.bottomPanel;

import app.beauty.presets.TaskRunnable;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.context.AppInfo;
import app.preference.PreferenceStore;
import app.util3.CommonUtils;
import app.context.ThreadUtil;
import device.DeviceCapability;
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean;
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPGroup;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UspGroupConfig extends RemoteConfigLoader<USPGroup> {
    public final static UspGroupConfig instance = new UspGroupConfig(USPGroup.class, "config/home_usp_group_config.json");

    /**
     * Set only at the end of filterUnavailableUsp. With items non-empty, it lets load answer
     * immediately.
     */
    public static boolean configLoaded = false;
    /**
     * Holds a single callback: a later load before filtering replaces it. filterUnavailableUsp
     * invokes it but does not clear it.
     */
    public static ResultCallback<List<USPGroup>> pendingCallback = null;

    @Override
    public final void load(ResultCallback<List<USPGroup>> callback) {
        // Requires both that the filter has finished and that at least one group is left. If
        // filtering removed every group, callers are parked instead of receiving an empty list.
        if (configLoaded && (items != null && items.size() != 0)) {
            callback.onResult(items);
        } else {
            pendingCallback = callback;
        }
    }

    /**
     * Raw lists filled once by the static block below with four beans each. Every bean carries an
     * id, an asset thumbnail path and zh and en names.
     */
    public static final ArrayList topUspItems = new ArrayList(4);
    public static final ArrayList bottomUspItems = new ArrayList(4);

    static {
        USPBean colorLab = new USPBean();
        colorLab.setId("color lab");
        colorLab.setThumbnailAssetPath("home/usp/home_function_icon_color_lab.webp");
        HashMap<String, String> colorLabName = new HashMap<>();
        colorLabName.put("zh", "调色");
        colorLabName.put("en", "ColorLab");
        colorLab.setName(colorLabName);
        USPBean mode = new USPBean();
        mode.setId("DSLR Camera");
        mode.setThumbnailAssetPath("home/usp/home_function_icon_hd_dslr_cam.webp");
        HashMap<String, String> modeName = new HashMap<>();
        modeName.put("zh", "微单模式");
        modeName.put("en", "DSLR Mode");
        mode.setName(modeName);
        USPBean selfie = new USPBean();
        selfie.setId("Portrait Camera");
        selfie.setThumbnailAssetPath("home/usp/home_function_icon_hd_portrait_cam.webp");
        HashMap<String, String> selfieName = new HashMap<>();
        selfieName.put("zh", "自拍人像相机");
        selfieName.put("en", "Selfie Portrait Cam");
        selfie.setName(selfieName);
        USPBean hd = new USPBean();
        hd.setId("hd");
        hd.setThumbnailAssetPath("home/usp/home_function_icon_ultra_hd.webp");
        HashMap<String, String> hdName = new HashMap<>();
        hdName.put("zh", "超清画质");
        hdName.put("en", "Ultra HD");
        hd.setName(hdName);
        topUspItems.clear();
        topUspItems.add(colorLab);
        topUspItems.add(mode);
        topUspItems.add(selfie);
        topUspItems.add(hd);
        USPBean album = new USPBean();
        album.setId("album");
        album.setThumbnailAssetPath("home/usp/home_function_icon_album.webp");
        HashMap<String, String> albumName = new HashMap<>();
        albumName.put("zh", "相册");
        albumName.put("en", "Album");
        album.setName(albumName);
        USPBean enhance = new USPBean();
        enhance.setId("Magic Enhance");
        enhance.setThumbnailAssetPath("home/usp/home_function_icon_oneclickbeautification.webp");
        HashMap<String, String> enhanceName = new HashMap<>();
        enhanceName.put("zh", "一键出片");
        enhanceName.put("en", "Magic Enhance");
        enhance.setName(enhanceName);
        USPBean memberShip = new USPBean();
        memberShip.setId("VIP_PAGE");
        memberShip.setThumbnailAssetPath("home/usp/home_function_icon_vip.webp");
        HashMap<String, String> memberShipName = new HashMap<>();
        memberShipName.put("zh", "会员页");
        memberShipName.put("en", "Member Page");
        memberShip.setName(memberShipName);
        USPBean history = new USPBean();
        history.setId("AI Remove");
        history.setThumbnailAssetPath("tune/icon/edit_tune_icon_ai_remove.webp");
        HashMap<String, String> history_string = new HashMap<>();
        history_string.put("zh", "AI消除");
        history_string.put("en", "AI Remove");
        history.setName(history_string);

        bottomUspItems.clear();
        bottomUspItems.add(album);
        bottomUspItems.add(enhance);
        bottomUspItems.add(history);
        bottomUspItems.add(memberShip);
    }

    public UspGroupConfig(Class clazz, String fileName) {
        super(clazz, fileName);
    }

    // Drops the USP entries this device or state can't show, then hands the groups to the waiting callback.
    public final void filterUnavailableUsp() {
        DeviceCapability deviceCapability = DeviceCapability.instance;
        // Filtering needs the device level. Until DeviceCapability reports ready, this posts a
        // TaskRunnable for this config after 30 ms and returns without touching items or the
        // callback.
        final boolean cmp = !deviceCapability.ready;
        if (cmp) {
            ThreadUtil.postDelayed(30L, new TaskRunnable(this, 8));
            return;
        }
        // Collects beans to remove, not to keep. A bean may be added more than once, which
        // removeAll tolerates.
        ArrayList list = new ArrayList();
        for (USPGroup group : items) {
            for (USPBean bean : group.getUspList()) {
                boolean isHd = TextUtils.equals(bean.getId(), "hd");
                PreferenceStore preferenceStore = PreferenceStore.InstanceHolder.FeatureFlags;
                // "hd" is removed when the FeatureFlags store reports unlocked, and kept
                // otherwise.
                if (isHd) {
                    if (preferenceStore.isUnlocked()) {
                        list.add(bean);
                    }
                    continue;
                }
                if (TextUtils.equals(bean.getId(), "Live Photo")) {
                    Context context = AppInfo.appContext;
                    // Live Photo is kept only when the store is not unlocked and the device is not
                    // Samsung or runs API 28 or later. For example, a locked Samsung phone on API
                    // 27 loses it.
                    if (!preferenceStore.isUnlocked() && (!CommonUtils.isSamsungDevice() || Build.VERSION.SDK_INT >= 28)) {
                        continue;
                    }
                    list.add(bean);
                    continue;
                }
                // Smart Retouch is dropped below API 28; from API 28 on it falls through to the
                // general rules.
                if (TextUtils.equals(bean.getId(), "Smart Retouch") && Build.VERSION.SDK_INT < 28) {
                    list.add(bean);
                    continue;
                }
                // When unlocked, every id reaching this point except frame and color lab is marked
                // for removal.
                if (preferenceStore.isUnlocked() && !TextUtils.equals(bean.getId(), "frame") && !TextUtils.equals(bean.getId(), "color lab")) {
                    list.add(bean);
                }
                // Independently of the unlock state, devices at capability level 2 or lower lose
                // Camera Presets and Flash Shoot.
                if (deviceCapability.getLevel() <= 2 && (TextUtils.equals(bean.getId(), "Camera Presets")
                        || TextUtils.equals(bean.getId(), "Flash Shoot"))) {
                    list.add(bean);
                }
                // When locked, the checks end here, so Magic Enhance below is only reached, and is
                // already marked, when unlocked.
                if (!preferenceStore.isUnlocked()) {
                    if (Build.VERSION.SDK_INT < 28) {
                        Context context = AppInfo.appContext;
                    }
                    continue;
                }
                if (TextUtils.equals(bean.getId(), "Magic Enhance")) {
                    list.add(bean);
                }
            }
        }
        // Groups left with no entries after removal are dropped too, so the callback never
        // receives an empty group.
        ArrayList temp = new ArrayList();
        for (USPGroup group : items) {
            group.getUspList().removeAll(list);
            if (group.getUspList().isEmpty()) {
                temp.add(group);
            }
        }
        items.removeAll(temp);
        configLoaded = true;
        ResultCallback<List<USPGroup>> callback = pendingCallback;
        if (callback != null) {
            callback.onResult(items);
        }
    }
}
