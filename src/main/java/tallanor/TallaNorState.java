/*
 * Decides whether the HD export tip may appear on the edit page and remembers that it has
 * appeared. tipMode is 2 when the camera assist mode is 4 and 1 otherwise; checkAndShow acts only
 * in mode 1. The MMKV store is opened lazily. On the first eligible call, checkAndShow sets
 * tipShown, dispatches a SCALE event and persists a flag, so any later check, in this or another
 * instance, returns early.
 */
package tallanor;

import android.text.SpannableString;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.tencent.mmkv.MMKV;

import device.DeviceCapability;

public final class TallaNorState {

    public final int tipMode;
    public final BaseEditPageContext pageContext;
    public MMKV store;
    public boolean tipShown;
    public SpannableString cachedMessage;

    public TallaNorState(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
        int mode = DeviceCapability.cameraAssistMode.getMode();
        boolean isQuickCapture = mode != 4;
        tipMode = isQuickCapture ? 1 : 2;
    }

    public final void checkAndShow() {
        if (tipMode != 1) {
            return;
        }
        if (store == null) {
            MMKV r = MMKV.mmkvWithID("SP_NAME_HD_EXPORT_TIP_VIEW");
            store = r;
        }
        boolean isShown = store.getBoolean("SP_KEY_SHOW_EXPORT_TIP_SINCE_CN_1_2", false);
        if (isShown) {
            return;
        }
        BaseEditPageContext c = pageContext;
        // A locked page returns before anything is stored, so a later call can still show the tip.
        if (c.isPageLocked()) {
            return;
        }
        if (!tipShown) {
            tipShown = true;
            c.dispatchEvent(Event.EventPresets.SCALE);
            if (store == null) {
                MMKV o = MMKV.mmkvWithID("SP_NAME_HD_EXPORT_TIP_VIEW");
                store = o;
            }
            store.edit().putBoolean("SP_KEY_SHOW_EXPORT_TIP_SINCE_CN_1_2", true).apply();
        }
    }
}
