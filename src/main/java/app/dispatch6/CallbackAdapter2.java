/*
 * Lets one object serve as an Activity-result callback and a tune-item-select listener by casting
 * the stored target to the receiver each callback needs. On an OK result it shows the camera
 * page's loading overlay if it is hidden. It then passes each returned URI, the single data URI
 * and every clip-data item, to FilterLutRepository.importLut with a callback bound to the
 * presenter and that overlay. On item selection it refreshes the tune menu view and hands the
 * chosen config to the view's page menu.
 */
package app.dispatch6;

import android.content.Intent;
import android.hardware.camera2.CaptureRequest;


import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;

import java.util.Collections;

import app.depth.loading.OverlayState;
import app.dispatch3.CameraFilterPresenter;
import app.dispatch3.LutImportCountCallback;
import app.dispatch3.LutImportDoneCallback;
import app.gl6.TextureCache;
import app.tune2.ParamTuneMenu;
import app.tune2.TuneMenuView;
import app.tune2.TuneParamAdapter;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// Shared callback holder; each interface method casts target to the type it serves.
public final class CallbackAdapter2 implements ActivityResultCallback<ActivityResult>, TuneParamAdapter.OnItemSelectListener, TextureCache.TextureOwner {
    /**
     * The kind its creator gives it (1, 4, 6); the callbacks cast target without checking type.
     */
    public final int type;
    public final Object target;

    /**
     * Stores the target and kind as given; nothing ties the kind to the target's class, so a
     * mismatched target only fails with ClassCastException when a callback runs.
     */
    public CallbackAdapter2(Object imageCaptureDelegate, int i) {
        this.type = i;
        this.target = imageCaptureDelegate;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        CameraFilterPresenter cameraFilterPresenter = (CameraFilterPresenter) this.target;
        cameraFilterPresenter.getClass();
        int i = activityResult.getResultCode();
        // -1 is Activity.RESULT_OK; cancelled or other result codes do nothing.
        if (i == -1) {
            // Opens the panel and sends SCALE only when it is hidden, so repeated picks send the
            // event once.
            // The camera page's loading overlay (the tip layer's one OverlayState).
            OverlayState _2ndLMenuFilterModule = cameraFilterPresenter.owner.pageContext.updateController.getHistogramController();

            if (!_2ndLMenuFilterModule.visible) {
                _2ndLMenuFilterModule.visible = true;
                _2ndLMenuFilterModule.pageContext.dispatchEvent(Event.EventPresets.SCALE);
            }
            Intent intent = activityResult.getData();
            // The data URI and the clip data are checked separately, so an intent carrying both
            // has each imported.
            if (intent.getData() != null) {
                FilterLutRepository.importLut(intent.getData(), new LutImportDoneCallback(cameraFilterPresenter, _2ndLMenuFilterModule));
            }
            if (intent.getClipData() != null) {
                int itemCount = intent.getClipData().getItemCount();
                // One-element arrays give every per-item callback the same mutable counters, along
                // with the total itemCount, so the callbacks share counts across the batch.
                int[] iArr = {0};
                int[] iArr2 = {0};
                for (int i2 = 0; i2 < itemCount; i2++) {
                    FilterLutRepository.importLut(intent.getClipData().getItemAt(i2).getUri(), new LutImportCountCallback(cameraFilterPresenter, iArr, iArr2, itemCount, _2ndLMenuFilterModule));
                }
            }
        }
    }

    @Override
    public final void onSelect(_2ndLMenuTuneBaseParamsTabConfigModel _2ndLMenuTuneBaseParamsTabConfigModel) {
        TuneMenuView adjustMenuView = (TuneMenuView) this.target;
        adjustMenuView.refresh();
        // A null page skips setting the config, but refresh has already run.
        ParamTuneMenu paramTuneMenu2 = (ParamTuneMenu) adjustMenuView.page;
        if (paramTuneMenu2 != null) {
            paramTuneMenu2.setCurrentConfig(_2ndLMenuTuneBaseParamsTabConfigModel);
        }
    }
}
