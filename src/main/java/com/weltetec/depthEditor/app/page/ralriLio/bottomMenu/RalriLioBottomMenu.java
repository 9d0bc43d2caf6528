/*
 * Bottom menu that passes its page context to the base menu and adds no behaviour.
 */
package com.weltetec.depthEditor.app.page.ralriLio.bottomMenu;

import com.weltetec.depthEditor.app.page.ralriLio.BaseRalriLioPageContext;

public final class RalriLioBottomMenu extends BaseBottomMenu {

    public RalriLioBottomMenu(BaseRalriLioPageContext pageContext) {
        super(pageContext);
    }

}
