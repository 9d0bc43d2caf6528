/*
 * Edits the frame's "wall" model value, which holds either a string that Color.parseColor accepts
 * or a background texture key. Colors load into its list through ColorListLoader, and background
 * textures load from FrameBgTextureConfig through ListResultHandler kind 0. applyValue writes the
 * value and refreshes the save button. isAccessible makes the same pro and entitlement checks as
 * ColorEditState, but against the background texture config.
 */
package app.edit.frame;

import androidx.activity.ConfigLoadRunnable;
import androidx.activity.MultiActionRunnable;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager;

import app.config.frame.FrameColorConfig;
import frametexture.FrameBgTextureConfig;
import app.dispatch6.DispatchRunnable;
import app.doublebuffer.DoubleBufferList;
import app.frame3.FrameEditState;
import peldanor.WallSetting;
import app.entitlement.PayRecordManager;
import pool.Supplier2;
import config.DebugSettings;

public final class WallEditState extends BaseFrameEditState {
    /**
     * Asked for the wall settings dialog each time bindLoaderCallback runs.
     */
    public final Supplier2<WallSetting> wallProvider;

    public WallEditState(FrameEditState parent, Supplier2<WallSetting> wallProvider) {
        super(parent);
        this.wallProvider = wallProvider;
    }

    @Override
    public final String getStyleKey() {
        return (String) frameModel.getValue("wall");
    }

    @Override
    public final void loadColorSource(DoubleBufferList target, MultiActionRunnable callback) {
        // ColorListLoader puts a type-0 entry ahead of the parsed colors, then runs callback.
        FrameColorConfig.Holder.FRAME_COLOR_LIST.load(new ColorListLoader(target, callback));
    }

    @Override
    public final void loadTextureSource(DoubleBufferList target, DispatchRunnable callback) {
        // Kind 0 stores the loaded background textures into target, then runs callback if it is
        // non-null.
        FrameBgTextureConfig.InstanceHolder.instance.load(new ListResultHandler(0, target, callback));
    }

    @Override
    public final void bindLoaderCallback() {
        WallSetting settingDialog = wallProvider.get();
        // The dialog's hide runnable is set before it shows, so each hide refreshes this state's
        // lists.
        settingDialog.postRunnable = new ConfigLoadRunnable(this, 16);
        settingDialog.show2();
    }

    @Override
    public final void applyValue(String value) {
        frameModel.setValue("wall", value);
        // The save button is refreshed right after the model write.
        host.updateSaveButton();
    }

    // Returns false only when a pro texture is selected that the user may not use.
    public final boolean isAccessible() {
        FrameModel model = frameModel;
        Object o = model.getValue("wall");
        boolean accessible = true;
        // A null wall value is accessible.
        if (o != null) {
            String str = (String) model.getValue("wall");
            // Parsable color strings never reach the texture checks.
            try {
                android.graphics.Color.parseColor(str);
            } catch (Exception e) {
                str = (String) model.getValue("wall");
                if (!DebugSettings.Holder.instance.isAllUnlocked()) {
                    FrameBgTextureConfig config = FrameBgTextureConfig.InstanceHolder.instance;
                    // A null or empty key stays accessible, and so does any key while the debug
                    // all-unlocked setting is on.
                    if (str != null && str.length() != 0) {
                        // An unloaded texture list starts a load and treats the key as possibly
                        // pro, so the entitlement check below decides.
                        if (config.items == null) {
                            config.loadInternal(null, null);
                        } else {
                            TextureListItemUIModel item = config.findTexture(str);
                            // Unknown or non-pro background textures return true at once.
                            if (item == null || !item.isPro) {
                                return accessible;
                            }
                        }
                        // During the new-user camera benefit a pro texture passes; otherwise the
                        // vip record decides.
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
