/*
 * Abstract base holding a home-page context fixed at construction, plus a public hasShown flag and
 * MMKV field, neither set here.
 */
package app.briletix;

import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext;
import com.tencent.mmkv.MMKV;

public abstract class BrileTixControllerBase
{
    public boolean hasShown;
    public MMKV kv;
    public final BaseNewHomePageContext context;

    public BrileTixControllerBase(BaseNewHomePageContext context) {
        this.context = context;
    }
}
