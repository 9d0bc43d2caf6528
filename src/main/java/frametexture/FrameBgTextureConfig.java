/*
 * Remote config for frame background textures with a lazily built lookup by texture path.
 * findTexture fills textureMap from the loaded items on the first call after they exist. Until
 * items exist, it starts a load and returns null.
 */
package frametexture;

import app.func.Utils2;
import app.pagecontrol.TaskConsumer;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader;

import java.util.HashMap;

public final class FrameBgTextureConfig extends RemoteConfigLoader<TextureListItemUIModel> {

    public HashMap textureMap;

    public static final class InstanceHolder {
        public static final FrameBgTextureConfig instance =
                new FrameBgTextureConfig(TextureListItemUIModel.class, "config/frame/frame_bg_texture_list.json");

    }


    public final TextureListItemUIModel findTexture(String texturePath) {
        // The map is rebuilt whenever it is null or empty, so if a pass adds nothing, the next
        // call tries again.
        if (this.textureMap == null || this.textureMap.isEmpty()) {
            if (items != null) {
                if (this.textureMap == null) {
                    this.textureMap = new HashMap();
                }
                // Each loaded item goes to a TaskConsumer bound to this config with kind 4.
                // Lookups can only find the entries that the consumer puts in the map.
                Utils2.forEach(items, new TaskConsumer(this, 4));
            } else {
                // The load is started with null arguments, and the map stays as it is for this
                // call.
                loadInternal(null, null);
            }
        }
        // The map is still null if items were never loaded, so the lookup gives null instead of
        // failing.
        if (this.textureMap != null) {
            return (TextureListItemUIModel) this.textureMap.get(texturePath);
        }
        return null;
    }

    public FrameBgTextureConfig(Class<TextureListItemUIModel> itemClass, String fileName) {
        super(itemClass, fileName);
    }
}
