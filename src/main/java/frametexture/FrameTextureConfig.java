/*
 * Remote config for frame textures with the same lazy lookup as the background texture config. It
 * reads a different list file and fills textureMap through an EventConsumer of kind 6.
 */
package frametexture;

import app.func.Utils2;
import app.pagecontrol.EventConsumer;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

import java.util.HashMap;

public final class FrameTextureConfig
        extends RemoteConfigLoader<TextureListItemUIModel> {
    public HashMap textureMap;

    public FrameTextureConfig(Class<TextureListItemUIModel> itemClass, String fileName) {
        super(itemClass, fileName);
    }

    public static final class InstanceHolder {
        public static final FrameTextureConfig instance =
                new FrameTextureConfig(TextureListItemUIModel.class, "config/frame/frame_frame_texture_list.json");
    }

    /**
     * While items are missing, this starts the load and returns null. A later call can fill
     * the map once items exist.
     */
    public final TextureListItemUIModel findTexture(String texturePath) {
        // An empty map triggers another fill, so a pass that adds nothing is retried on the next
        // lookup.
        if (textureMap == null || textureMap.isEmpty()) {
            if (items != null) {
                if (textureMap == null) {
                    textureMap = new HashMap();
                }

                // Entries reach textureMap only through this consumer, so keys are whatever it
                // stores for each item.
                Utils2.forEach(items, new EventConsumer(this, 6));
            } else {
                loadInternal(null, null);
            }
        }

        // When no map exists yet, the result is null. Any path missing from the map also gives
        // null.
        return textureMap != null ? (TextureListItemUIModel) textureMap.get(texturePath) : null;
    }
}
