/*
 * Page context that passes its navigator and project file model straight to the base context and
 * adds nothing of its own.
 */
package com.weltetec.depthEditor.app.page.ralriLio;

import app.base.PageNavigator;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

public class RalriLioPageContext extends BaseRalriLioPageContext {

    public RalriLioPageContext(PageNavigator pageNavigator, PrjFileModel prjFileModel) {
        super(pageNavigator, prjFileModel);
    }

}
