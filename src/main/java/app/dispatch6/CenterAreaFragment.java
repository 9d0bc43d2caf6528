/*
 * One class serves three unrelated callbacks over a single target object, and what target must be
 * depends on the callback used. For list updates it must be a String color, for OkHttp an
 * EventListener, and for device info a BaseSplashPageContext. A wrong type gives a
 * ClassCastException at the cast.
 */
package app.dispatch6;

import app.holder.AppContextHolder;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;
import com.weltetec.depthEditor.app.page.splash.BaseSplashPageContext;
import com.prilaren.deviceinfo.model.DeviceInfo;

import app.config.AppConfig;
import device.DeviceCapability;
import app.doublebuffer.BufferItem;
import app.doublebuffer.DoubleBufferList;

import okhttp3.Call;
import okhttp3.EventListener;

public final class CenterAreaFragment implements DoubleBufferList.ItemUpdater,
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
        // An item is selected only if the string parses as a color and its int matches the item's
        // color. isColorStr is checked first, so an invalid string deselects every item without
        // being converted.
        item.setSelected(
                FrameModelHelper.isColorStr(selectedColor)
                        && item.getColorInt() == FrameModelHelper.colorHexStrToColorInt(selectedColor));
        // Always reports the item as updated.
        return true;
    }

    @Override
    public EventListener create(Call call) {
        // Each call gets the same listener instance.
        return (EventListener) target;
    }

    @Override
    public void onDeviceInfo(DeviceInfo deviceInfo) {
        BaseSplashPageContext p = (BaseSplashPageContext) target;
        DeviceCapability deviceCapability = DeviceCapability.INSTANCE;
        // The device info is stored before refresh and init run, and ready is only set after both
        // have finished.
        deviceCapability.deviceInfo = deviceInfo;
        deviceCapability.refresh();
        deviceCapability.init(AppContextHolder.context);
        deviceCapability.ready = true;
        BaseSplashPageContext.logDeviceInfo();
    }
}
