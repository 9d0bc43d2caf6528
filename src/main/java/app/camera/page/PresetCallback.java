/*
 * Handles a config result in one of two ways, chosen by the mode given at construction. Mode 0
 * finds a preset in the first returned group and selects it in the page's preset panel. Any other
 * mode hands a non-null list to the lens list config, along with a sort callback. The owner and
 * payload are untyped and are cast to the types each mode expects.
 */
package app.camera.page;

import app.obtevia.LensIntroduceModel;
import app.obtevia.LensSortCallback;
import app.beauty.presets.LensListInfoConfig;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelController;
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean;
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class PresetCallback
        implements ResultCallback {
    public final int mode;
    public final Object payload, owner;

    public PresetCallback(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onResult(Object object) {
        switch(mode) {
            case 0: {
                CameraPageState pageState = (CameraPageState) owner;
                BraviNorListBean2 bean2 = (BraviNorListBean2) payload;
                List list = (List) object;
                // Only the first group of the result is searched; its preset list may be null.
                ArrayList<BraviNorListBean2> arrayList = ((BraviNorGroupBean) list.get(0)).getPresetItems();
                BraviNorPanelController panelController = pageState.presetPanelView;
                if (arrayList != null) {
                    for (int i = 0; i < arrayList.size(); ++i) {
                        // Presets are matched by id, so for ids [5, 9, 12] and a selected id of 9,
                        // recipeIndex becomes 1.
                        if (arrayList.get(i).getId() != bean2.getId()) continue;
                        panelController.recipeIndex = i;
                        panelController.shouldApplyRecipe = true;
                        panelController.enable();
                        panelController.selectPreset(bean2, false);
                        // Returning here skips the break. If no id matches, the panel is left
                        // untouched.
                        return;
                    }
                } else {
                    // Without a preset list there is no index to record, so the preset is selected
                    // without setting recipeIndex or the apply flag.
                    panelController.enable();
                    panelController.selectPreset(bean2, false);
                }
                break;
            }
            default: {
                LensIntroduceModel model = (LensIntroduceModel) owner;
                BasePageContext context = (BasePageContext) payload;
                List list = (List) object;
                // A null list ends the callback without fetching anything.
                if (list != null) {
                    LensListInfoConfig.INSTANCE.fetchDataList(new LensSortCallback(model, list, LensListInfoConfig.INSTANCE, context));
                }
            }
        }
    }
}
