/*
 * Tests the diff callback for beauty items. Identity is the mode alone, and contents differ only
 * when the selected, downloading or downloaded flag changes.
 */
package app.camera.beauty;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which changes of a beauty item rebind its row. */
public class BeautyItemDiffCallbackTest {
    private final BeautyItemDiffCallback callback = new BeautyItemDiffCallback();

    /**
     * Builds an item with fixed values for the remaining constructor arguments, so that only the
     * mode, the icon and the three flags vary.
     */
    private static BeautyParamsData item(int mode, int icon, boolean selected, boolean downloading, boolean downloaded) {
        return new BeautyParamsData(mode, icon, 0, "", -1, selected, downloading, downloaded);
    }

    @Test
    public void itemsMatchByModeAlone() {
        assertTrue(callback.areItemsTheSame(item(1, 10, false, false, false), item(1, 20, true, true, true)));
        assertFalse(callback.areItemsTheSame(item(1, 10, false, false, false), item(2, 10, false, false, false)));
    }

    @Test
    public void selectionAndDownloadStateRebindButOtherFieldsDoNot() {
        BeautyParamsData base = item(1, 10, false, false, false);
        assertFalse(callback.areContentsTheSame(base, item(1, 10, true, false, false)));
        assertFalse(callback.areContentsTheSame(base, item(1, 10, false, true, false)));
        assertFalse(callback.areContentsTheSame(base, item(1, 10, false, false, true)));
        // A changed icon alone still counts as the same contents, so the row is not rebound for
        // it.
        assertTrue(callback.areContentsTheSame(base, item(1, 99, false, false, false)));
    }
}
