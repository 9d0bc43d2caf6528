/*
 * Mutable state of one export option: a fixed string id, a group number and a name resource id,
 * plus availability and selection flags that ExportSettingModel updates. toString builds a debug
 * string from all five fields.
 */
package app.export;

import app.text.StringBuilderUtils;

@SuppressWarnings("unused")
public final class ExportSettingItem {
    public final String itemId;
    /**
     * ExportSettingModel uses 1 for formats, 2 for resolutions and 3 for the tip.
     */
    public final int groupId;
    public final int nameResId;
    /**
     * 是否可以使用，比如6k保存，如果没有 >= 6k的素材，则不可选择
     */
    public boolean usableForDevice = true;
    /**
     * 是否被选中
     */
    public boolean selected;

    public ExportSettingItem(String itemId, int groupId, int nameResId) {
        this.itemId = itemId;
        this.groupId = groupId;
        this.nameResId = nameResId;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("ExportSettingGroupItemModel{id='").append(itemId)
                .append("', groupId=").append(groupId)
                .append(", nameResId=").append(nameResId)
                .append(", usableForThisDevice=").append(usableForDevice)
                .append(", selected="), selected, '}');
    }
}
