/*
 * Receives the loaded list of makeup groups as a ResultCallback. onResult takes the result as a
 * raw List and reads the shared MakeupCatalog.scope into a local.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class MakeupDataCallback implements ResultCallback<List<EditMakeupGroup>> {
    @Override
    public final void onResult(List<EditMakeupGroup> result) {
        List list = (List) result;
        // The makeup package's scope is the catalog's.
        CoroutineScope scope = MakeupCatalog.scope;
    }
}
