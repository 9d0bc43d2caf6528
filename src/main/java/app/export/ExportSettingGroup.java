/*
 * Holds one group's list of export options, keeping the list reference it is given.
 */
package app.export;

import java.util.List;

public final class ExportSettingGroup {
    public final List<ExportSettingItem> items;

    public ExportSettingGroup(int nameTitleResId, List<ExportSettingItem> items) {
        this.items = items;
    }
}
