/*
 * Holds the enabled flag that LensTapIntroView reads to show or remove its tip, plus the page
 * context and an MMKV handle.
 */
package app.edit.tutorial;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.tencent.mmkv.MMKV;

public final class LensTapIntroState {

    public final BaseEditPageContext pageContext;

    public boolean enabled;

    public MMKV storage;

    public LensTapIntroState(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
