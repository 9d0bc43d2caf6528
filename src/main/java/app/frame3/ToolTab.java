/*
 * Describes a tool tab as an id string, two int values and an enabled flag, and builds at class
 * load a static registry of sixteen predefined tabs keyed by id. As a BufferItem it reports tabId
 * as its item id and can overwrite its own fields from another tab in place, while the copy
 * constructor makes an independent duplicate. The registry holds one shared mutable instance per
 * id, so a change made through a looked-up entry is seen by every later lookup; work on a copy
 * unless that is intended.
 */
package app.frame3;

import java.util.HashMap;

import app.doublebuffer.BufferItem;

public final class ToolTab implements BufferItem<String, ToolTab> {

  public String tabId;
  
  public int iconRes;
  
  public boolean enabled;
  
  @Override
  public void copyValueFromAnoUtilItem(ToolTab item) {
    ToolTab tabItem = item;
    this.tabId = tabItem.tabId;
    this.iconRes = tabItem.iconRes;
    this.titleRes = tabItem.titleRes;
    this.enabled = tabItem.enabled;
  }

  @Override
  public String getUtilItemId() {
    return this.tabId;
  }

  public ToolTab() {
  }

  public int titleRes;

  public static final HashMap<String, ToolTab> tabsById;
  
  /**
   * Leaves enabled at false, so every predefined tab in the registry starts disabled.
   */
  public ToolTab(String id, int iconRes, int titleRes) {
    this.tabId = id;
    this.iconRes = iconRes;
    this.titleRes = titleRes;
  }

  public ToolTab(ToolTab item) {
    this.tabId = item.tabId;
    this.iconRes = item.iconRes;
    this.titleRes = item.titleRes;
    this.enabled = item.enabled;
  }
  
  static {
    ToolTab WatermarkBgColorTab = new ToolTab("TAB_ID_WATERMARK_BG_COLOR", 2131233029, 2131889247);
    ToolTab WatermarkCoverTab = new ToolTab("TAB_ID_WATERMARK_COVER", 2131233031, 2131889248);
    ToolTab WatermarkDateTab = new ToolTab("TAB_ID_WATERMARK_DATE", 2131233032, 2131889251);
    ToolTab WatermarkDeviceTab = new ToolTab("TAB_ID_WATERMARK_DEVICE", 2131233033, 2131889252);
    ToolTab WatermarkLinearTab = new ToolTab("TAB_ID_WATERMARK_LINEAR", 2131233035, 2131889263);
    ToolTab WatermarkLogoTab = new ToolTab("TAB_ID_WATERMARK_LOGO", 2131233036, 2131889264);
    // This tab reuses both int values of the logo tab above and differs only in id; the
    // single-name tab below mirrors the name tab the same way.
    ToolTab WatermarkLogoTabWithNone = new ToolTab("TAB_ID_WATERMARK_LOGO_WITH_NONE", 2131233036, 2131889264);
    ToolTab WatermarkNameTab = new ToolTab("TAB_ID_WATERMARK_NAME", 2131233037, 2131889269);
    ToolTab WatermarkNameTabSingle = new ToolTab("TAB_ID_WATERMARK_SINGLE_NAME", 2131233037, 2131889269);
    ToolTab WatermarkShapeTab = new ToolTab("TAB_ID_WATERMARK_SHAPE", 2131233041, 2131889698);
    ToolTab WatermarkPhotoInfoTab = new ToolTab("TAB_ID_WATERMARK_PHOTO_INFO", 2131233038, 2131889693);
    ToolTab WatermarkPositionTab = new ToolTab("TAB_ID_WATERMARK_POSITION", 2131233039, 2131889699);
    ToolTab BelneLiaSizeTab = new ToolTab("TAB_ID_ART_FRAME_SIZE", 2131233042, 2131889274);
    ToolTab BelneLiaShadowTab = new ToolTab("TAB_ID_ART_FRAME_SHADOW", 2131233040, 2131889260);
    ToolTab BelneLiaColorTab = new ToolTab("TAB_ID_ART_FRAME_COLOR", 2131233034, 2131889256);
    ToolTab BelneLiaBackgroundTab = new ToolTab("TAB_ID_ART_FRAME_BG", 2131233030, 2131889246);

    // Each key repeats its tab's own id literal, so an id change must be made in both places to
    // keep tabsById.get(id).tabId equal to id.
    tabsById = new HashMap<>();
    tabsById.put("TAB_ID_WATERMARK_BG_COLOR", WatermarkBgColorTab);
    tabsById.put("TAB_ID_WATERMARK_COVER", WatermarkCoverTab);
    tabsById.put("TAB_ID_WATERMARK_DATE", WatermarkDateTab);
    tabsById.put("TAB_ID_WATERMARK_DEVICE", WatermarkDeviceTab);
    tabsById.put("TAB_ID_WATERMARK_LINEAR", WatermarkLinearTab);
    tabsById.put("TAB_ID_WATERMARK_LOGO", WatermarkLogoTab);
    tabsById.put("TAB_ID_WATERMARK_LOGO_WITH_NONE", WatermarkLogoTabWithNone);
    tabsById.put("TAB_ID_WATERMARK_NAME", WatermarkNameTab);
    tabsById.put("TAB_ID_WATERMARK_SINGLE_NAME", WatermarkNameTabSingle);
    tabsById.put("TAB_ID_WATERMARK_SHAPE", WatermarkShapeTab);
    tabsById.put("TAB_ID_WATERMARK_PHOTO_INFO", WatermarkPhotoInfoTab);
    tabsById.put("TAB_ID_WATERMARK_POSITION", WatermarkPositionTab);
    tabsById.put("TAB_ID_ART_FRAME_SIZE", BelneLiaSizeTab);
    tabsById.put("TAB_ID_ART_FRAME_SHADOW", BelneLiaShadowTab);
    tabsById.put("TAB_ID_ART_FRAME_COLOR", BelneLiaColorTab);
    tabsById.put("TAB_ID_ART_FRAME_BG", BelneLiaBackgroundTab);
  }
}
