package app.dispatch6;

import app.holder.AppContextHolder;
import android.view.View;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.FilterCollectManager;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;
import com.weltetec.depthEditor.app.page.splash.BaseSplashPageContext;
import com.prilaren.deviceinfo.model.DeviceInfo;

import adapter.BaseListAdapter;
import app.config.AppConfig;
import device.DeviceCapability;
import app.doublebuffer.BufferItem;
import app.doublebuffer.DoubleBufferList;
import app.ixvatec.TuneFilterPage;
import app.ixvatec.TuneFilterPage2;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * One adapter for many callback interfaces. Each method casts target to the type its callback
 * expects, so only the matching method works for a given target.
 */
public final class CenterAreaFragment implements androidx.lifecycle.u_2, SessionCallbacks.Listener,
        DoubleBufferList.ItemUpdater,
        AppConfig, EventListener.Factory {

    public final Object target;

    public CenterAreaFragment(Object target) {
        this.target = target;
    }

    @Override
    public boolean update(int position,
                                  BufferItem data, BufferItem previous) {
        String selectedColor = ((String) target);
        ColorListItemUIModel item = (ColorListItemUIModel) data;
        ColorListItemUIModel oldItem = (ColorListItemUIModel) previous;
        // Selected only when target is a valid color string whose parsed value equals the item's
        // color. previous is not used.
        item.setSelected(
                FrameModelHelper.isColorStr(selectedColor)
                        && item.getColorInt() == FrameModelHelper.colorHexStrToColorInt(selectedColor));
        return true;
    }

    @Override
    public EventListener create(Call call) {
        return (EventListener) target;
    }

    // No interface declares this; nothing registers this adapter for model changes.
    public void onModelChanged(int mode, Object item) {
        TuneFilterPage2 page = (TuneFilterPage2) target;
        _2ndLMenuTuneFilterParamsConfigModel model = (_2ndLMenuTuneFilterParamsConfigModel) item;
        // Only the first tab toggles the tip, which is shown while the collect list is empty.
        if (((TuneFilterPage) page.parent).selectedPosition == 0) {
            if (FilterCollectManager.getInstance().collectList.size() == 0) {
                page.binding.rlNoCollectTip.setVisibility(View.VISIBLE);
            } else {
                page.binding.rlNoCollectTip.setVisibility(View.GONE);
            }
        }
    }

    public void onResume() {
        CameraCaptureState state = ((CameraCaptureState) target);
        // Status is checked and the pending state applied while state.lock is held.
        synchronized (state.lock) {
            if (state.status == CameraCaptureState.Status.OPENED) {
                state.applyState(
                        state.pendingState);
            }
        }
    }

    @Override
    public void onDeviceInfo(DeviceInfo deviceInfo) {
        BaseSplashPageContext p = (BaseSplashPageContext) target;
        DeviceCapability deviceCapability = DeviceCapability.INSTANCE;
        // Order: store deviceInfo, refresh, init with the app context, then set ready and log.
        deviceCapability.deviceInfo = deviceInfo;
        deviceCapability.refresh();
        deviceCapability.init(AppContextHolder.context);
        deviceCapability.ready = true;
        BaseSplashPageContext.logDeviceInfo();
    }

    @Override
    public void b(Object result) {
        StateHolder.Relay listener = (StateHolder.Relay) target;
        // Forwards the result unchanged to the relay.
        listener.onChanged(result);
    }
}
