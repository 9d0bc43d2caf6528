/*
 * Edits the frame's "color" model value, which holds either a string that Color.parseColor accepts
 * or a texture key. Colors load from the frame color list through ColorListLoadCallback, and
 * textures load from FrameTextureConfig through FilterListResultHandler kind 0. applyValue writes
 * the model and refreshes the save button. isAccessible decides whether the current value may be
 * used, from whether a texture is pro and from the user's benefit and vip records.
 */
package app.edit.frame;

import androidx.activity.MultiActionRunnable;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import app.config.frame.FrameColorConfig;
import frametexture.FrameTextureConfig;
import app.dispatch3.ColorListLoadCallback;
import app.dispatch6.DispatchRunnable;
import app.doublebuffer.DoubleBufferList;
import app.frame3.FrameEditState;
import peldanor.ColorSetting;
import app.entitlement.PayRecordManager;
import pool.Supplier2;
import config.DebugSettings;

public final class ColorEditState extends BaseFrameEditState {
    /**
     * Asked for the settings dialog each time bindLoaderCallback runs.
     */
    public final Supplier2<ColorSetting> colorProvider;

    public ColorEditState(FrameEditState parent, Supplier2<ColorSetting> colorProvider) {
        super(parent);
        this.colorProvider = colorProvider;
    }

    /**
     * 获取画幅颜色值
     *
     * @return color value like #FFFFFF, or a texture key.
     */
    @Override
    public final String getStyleKey() {
        return (String) frameModel.getValue("color");
    }

    /**
     * 加载颜色列表数据
     */
    @Override
    public final void loadColorSource(DoubleBufferList target, MultiActionRunnable callback) {
        FrameColorConfig.Holder.FRAME_COLOR_LIST.load(new ColorListLoadCallback(1, target, callback));
    }

    @Override
    public final void loadTextureSource(DoubleBufferList target, DispatchRunnable callback) {
        // Kind 0 makes the handler put the loaded list into target and then run callback.
        FrameTextureConfig.InstanceHolder.instance.load(new FilterListResultHandler(0, target, callback));
    }

    @Override
    public final void bindLoaderCallback() {
        ColorSetting settingDialog = colorProvider.get();
        // The dialog's hide runnable is set before it shows, so each hide refreshes this state's
        // lists.
        settingDialog.postRunnable = new MultiActionRunnable(this, 24);
        settingDialog.show2();
    }

    /**
     * 应用画幅颜色到model
     *
     * @param value color value like #FFFFFF, or a texture key.
     */
    @Override
    public final void applyValue(String value) {
        frameModel.setValue("color", value);
        // The model just changed, so the save button state is refreshed right after the write.
        host.updateSaveButton();
    }

    // Returns false only when a pro texture is selected that the user may not use.
    public final boolean isAccessible() {
        FrameModel model = frameModel;
        Object o = model.getValue("color");
        boolean accessible = true;
        // A null value means nothing is set and counts as accessible.
        if (o != null) {
            String str = (String) model.getValue("color");
            // Any value parseColor accepts is a plain color and stays accessible; only a parse
            // failure leads into the texture checks.
            try {
                android.graphics.Color.parseColor(str);
            } catch (Exception e) {
                str = (String) model.getValue("color");
                // With the debug all-unlocked setting on, every texture counts as accessible.
                if (!DebugSettings.Holder.instance.isAllUnlocked()) {
                    FrameTextureConfig config = FrameTextureConfig.InstanceHolder.instance;
                    // A null or empty key stays accessible.
                    if (str != null && str.length() != 0) {
                        // If the texture list is not loaded yet, a load is started and the value
                        // is treated as possibly pro. It falls through to the entitlement check,
                        // so with no benefit and no valid vip record the result is false.
                        if (config.items == null) {
                            config.loadInternal(null, null);
                        } else {
                            TextureListItemUIModel item = config.findTexture(str);
                            // Unknown keys and non-pro textures return true early.
                            if (item == null || !item.isPro) {
                                return accessible;
                            }
                        }
                        // The new-user camera benefit admits pro textures; without it, the vip
                        // record decides.
                        if (!NewUserBenefitManager.isCameraBenefitActive()) {
                            accessible = PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip");
                        }
                    }
                }
            }
        }
        return accessible;
    }
}
