/*
 * Holds what the lens adjust intro tip needs between updates: the enabled flag the view reads, the
 * tip text built once, and an MMKV handle.
 */
package app.edit.tutorial;

import android.text.SpannableString;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.tencent.mmkv.MMKV;

public final class LensCanAdjustIntroState {

    public final BaseEditPageContext pageContext;

    public boolean enabled;

    public SpannableString cachedText;

    public MMKV storage;

    public LensCanAdjustIntroState(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
