/*
 * Holds the export choices: a format group (JPEG, PNG), a resolution group, a tip group and six
 * resolution options from 6K down to 1K. autoSelectResolution first calls
 * updateOptionAvailability, which sets each option's usableForDevice from the device assist mode
 * and the media size. It then picks the highest option that isOptionAvailable accepts and applies
 * it through selectResolution. The format and resolution strings hold the chosen item ids, and
 * Holder keeps one shared model.
 */
package app.export;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import device.DeviceCapability;
import app.media5.MediaInfo;

public final class ExportSettingModel {
    /**
     * format的值，可选值为JPEG或PNG
     */
    public String format = "JPEG";
    /**
     * 选择的分辨率，可选择的个数根据媒体的分辨率确定
     */
    public String resolution = "4K";
    /**
     * 分辨率分组
     */
    public final ExportSettingGroup resolutionGroup;
    /**
     * Display order of the groups: format, resolution, tip.
     */
    public final List<ExportSettingGroup> groups;
    /**
     * Kept as fields so the availability and auto-selection code can reach all six options,
     * including 6K and 5K, which resolutionGroup does not list.
     */
    public final ExportSettingItem option6K;
    public final ExportSettingItem option5K;
    public final ExportSettingItem option4K;
    public final ExportSettingItem option3K;
    public final ExportSettingItem option2K;
    public final ExportSettingItem option1K;

    /**
     * Items are created with fixed string resource ids. Each one starts with usableForDevice true
     * and selected false until the code below changes them.
     */
    public ExportSettingModel() {
        ExportSettingItem optionJpeg = new ExportSettingItem("JPEG", 1, 2131889702);
        ExportSettingItem optionPng = new ExportSettingItem("PNG", 1, 2131889703);
        option6K = new ExportSettingItem("6K", 2, 2131889711);
        option5K = new ExportSettingItem("5K", 2, 2131889710);
        option4K = new ExportSettingItem("4K", 2, 2131889709);
        option3K = new ExportSettingItem("3K", 2, 2131889708);
        option2K = new ExportSettingItem("2K", 2, 2131889707);
        option1K = new ExportSettingItem("1K", 2, 2131889706);
        // Group number 3 marks the tip entry; formats use 1 and resolutions use 2.
        ExportSettingItem optionTip = new ExportSettingItem("TIP", 3, 2131889720);
        ExportSettingGroup formatGroup = new ExportSettingGroup(2131889704, Arrays.asList(
                optionJpeg, optionPng
        ));
        // Lists only 4K to 1K, so selectResolution sets selected flags on these four. Picking 6K
        // or 5K stores the string while all four flags become false.
        resolutionGroup = new ExportSettingGroup(2131889705, Arrays.asList(
                option4K, option3K, option2K, option1K
        ));
        ExportSettingGroup tipGroup = new ExportSettingGroup(2131889721, Collections.singletonList(
                optionTip
        ));
        groups = Arrays.asList(formatGroup, resolutionGroup, tipGroup);

        // JPEG is the starting format: its item is flagged selected and PNG is not.
        format = "JPEG";
        for (ExportSettingItem optionFormat : formatGroup.items) {
            optionFormat.selected = TextUtils.equals(optionFormat.itemId, "JPEG");
        }
    }

    /**
     * 此处只用于判断能否选择，而判断是否要处于选中状态，由另外一个函数完成
     */
    public static boolean isOptionAvailable(MediaInfo mediaInfo, ExportSettingItem item) {
        // The longer side decides. For example, 4032x3024 gives 4032, so 6K and 5K fail their
        // thresholds and 4K passes.
        int mediaMaxWidthOrHeight = Math.max(mediaInfo.getWidth(), mediaInfo.getHeight());
        boolean usableByResolution;
        if (TextUtils.equals(item.itemId, "6K")) {
            usableByResolution = mediaMaxWidthOrHeight >= 6000;
        } else if (TextUtils.equals(item.itemId, "5K")) {
            usableByResolution = mediaMaxWidthOrHeight >= 5000;
        } else if (TextUtils.equals(item.itemId, "4K")) {
            usableByResolution = mediaMaxWidthOrHeight >= 4000;
        } else if (TextUtils.equals(item.itemId, "3K")) {
            usableByResolution = mediaMaxWidthOrHeight >= 3000;
        } else if (TextUtils.equals(item.itemId, "2K")) {
            usableByResolution = mediaMaxWidthOrHeight >= 2000;
        } else if (TextUtils.equals(item.itemId, "1K")) {
            // 1K and any other id pass on resolution alone.
            usableByResolution = true;
        } else {
            usableByResolution = true;
        }
        // Both conditions must hold: a 4K item that is usable on the device still fails when the
        // longer side is 3024.
        return item.usableForDevice && usableByResolution;
    }

    /**
     * Assist mode 5 allows up to 6K, mode 4 up to 5K, and other modes up to 4K when
     * isHighResSupported. In each case the longer side then caps the choice at thresholds of 6000,
     * 5000, 4000, 3000 and 2000. Without high-res support only mode 0 is handled, allowing 2K and
     * 1K; any other mode leaves every flag as it was.
     */
    public final void updateOptionAvailability(final int MediaMaxWidth, int mediaMaxHeight) {
        int assistMode = DeviceCapability.INSTANCE.getAssistMode();
        if (assistMode == 5) {
            // Below 5000 this branch does not touch option6K. isOptionAvailable still rejects 6K
            // there, because the longer side is under 6000.
            final int WH = Math.max(MediaMaxWidth, mediaMaxHeight);
            if (WH >= 6000) {
                option6K.usableForDevice = true;
                option5K.usableForDevice = true;
                option4K.usableForDevice = true;
                option3K.usableForDevice = true;
                option2K.usableForDevice = true;
                option1K.usableForDevice = true;
            } else if (WH >= 5000) {
                option6K.usableForDevice = false;
                option5K.usableForDevice = true;
                option4K.usableForDevice = true;
                option3K.usableForDevice = true;
                option2K.usableForDevice = true;
                option1K.usableForDevice = true;
            } else if (WH >= 4000) {
                option5K.usableForDevice = false;
                option4K.usableForDevice = true;
                option3K.usableForDevice = true;
                option2K.usableForDevice = true;
                option1K.usableForDevice = true;
            } else if (WH >= 3000) {
                option5K.usableForDevice = false;
                option4K.usableForDevice = false;
                option3K.usableForDevice = true;
                option2K.usableForDevice = true;
                option1K.usableForDevice = true;
            } else if (WH >= 2000) {
                option5K.usableForDevice = false;
                option4K.usableForDevice = false;
                option3K.usableForDevice = false;
                option2K.usableForDevice = true;
                option1K.usableForDevice = true;
            } else {
                option5K.usableForDevice = false;
                option4K.usableForDevice = false;
                option3K.usableForDevice = false;
                option2K.usableForDevice = false;
                option1K.usableForDevice = true;
            }
        } else if (assistMode == 4) {
            // For example, 6000x4000 gives 6000 and lands in the first case, so 6K is off and 5K
            // to 1K are on.
            final int WH = Math.max(MediaMaxWidth, mediaMaxHeight);
            if (WH >= 5000) {
                option6K.usableForDevice = false;
                option5K.usableForDevice = true;
                option4K.usableForDevice = true;
                option3K.usableForDevice = true;
                option2K.usableForDevice = true;
                option1K.usableForDevice = true;
            } else if (WH >= 4000) {
                option6K.usableForDevice = false;
                option5K.usableForDevice = false;
                option4K.usableForDevice = true;
                option3K.usableForDevice = true;
                option2K.usableForDevice = true;
                option1K.usableForDevice = true;
            } else if (WH >= 3000) {
                option6K.usableForDevice = false;
                option5K.usableForDevice = false;
                option4K.usableForDevice = false;
                option3K.usableForDevice = true;
                option2K.usableForDevice = true;
                option1K.usableForDevice = true;
            } else if (WH >= 2000) {
                option6K.usableForDevice = false;
                option5K.usableForDevice = false;
                option4K.usableForDevice = false;
                option3K.usableForDevice = false;
                option2K.usableForDevice = true;
                option1K.usableForDevice = true;
            } else {
                option6K.usableForDevice = false;
                option5K.usableForDevice = false;
                option4K.usableForDevice = false;
                option3K.usableForDevice = false;
                option2K.usableForDevice = false;
                option1K.usableForDevice = true;
            }
        } else {
            if (DeviceCapability.INSTANCE.isHighResSupported()) {
                // Media of 6000 or more also lands in the first case here, so 6K and 5K stay off.
                final int WH = Math.max(MediaMaxWidth, mediaMaxHeight);
                if (WH >= 4000) {
                    // 禁用6K和5K
                    option6K.usableForDevice = false;
                    option5K.usableForDevice = false;
                    option4K.usableForDevice = true;
                    option3K.usableForDevice = true;
                    option2K.usableForDevice = true;
                    option1K.usableForDevice = true;
                } else if (WH >= 3000) {
                    option6K.usableForDevice = false;
                    option5K.usableForDevice = false;
                    option4K.usableForDevice = false;
                    option3K.usableForDevice = true;
                    option2K.usableForDevice = true;
                    option1K.usableForDevice = true;
                } else if (WH >= 2000) {
                    option6K.usableForDevice = false;
                    option5K.usableForDevice = false;
                    option4K.usableForDevice = false;
                    option3K.usableForDevice = false;
                    option2K.usableForDevice = true;
                    option1K.usableForDevice = true;
                } else {
                    option6K.usableForDevice = false;
                    option5K.usableForDevice = false;
                    option4K.usableForDevice = false;
                    option3K.usableForDevice = false;
                    option2K.usableForDevice = false;
                    option1K.usableForDevice = true;
                }
            } else {
                // 只能选 2k和1k
                if (assistMode == 0) {
                    option6K.usableForDevice = false;
                    option5K.usableForDevice = false;
                    option4K.usableForDevice = false;
                    option3K.usableForDevice = false;
                    option2K.usableForDevice = true;
                    option1K.usableForDevice = true;
                }
            }
        }
    }

    /**
     * Sets resolution even for an id that is not in resolutionGroup; such an id clears all four
     * selected flags.
     */
    public final void selectResolution(String idResolution) {
        this.resolution = idResolution;
        for (ExportSettingItem optionItem : resolutionGroup.items) {
            optionItem.selected = TextUtils.equals(optionItem.itemId, idResolution);
        }
    }

    /**
     * 根据当前媒体结果，自动选择分辨率
     * <p>
     * 选择的分辨率不能大于媒体分辨率
     */
    public final void autoSelectResolution(MediaInfo mediaInfo) {
        updateOptionAvailability(mediaInfo.getWidth(), mediaInfo.getHeight());

        if (isOptionAvailable(mediaInfo, option6K)) {
            selectResolution("6K");
        } else if (isOptionAvailable(mediaInfo, option5K)) {
            selectResolution("5K");
        } else if (isOptionAvailable(mediaInfo, option4K)) {
            selectResolution("4K");
        } else if (isOptionAvailable(mediaInfo, option3K)) {
            selectResolution("3K");
        } else if (isOptionAvailable(mediaInfo, option2K)) {
            selectResolution("2K");
        } else if (isOptionAvailable(mediaInfo, option1K)) {
            selectResolution("1K");
        } else {
            selectResolution("1K");
        }
    }

    /**
     * The shared model is built on first access to Holder, with resolution starting as the string
     * 4K.
     */
    public static final class Holder {
        public static final ExportSettingModel instance = new ExportSettingModel();
    }
}
