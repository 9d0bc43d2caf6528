package app.util;

import cdn.dispatch.CdnManager;

public final class ResourceConstants {
    private ResourceConstants() {
    }

    /** The URL of a resource file that the app fetches from its CDN, such as "vip/x.webp". */
    public static String getUseFileUrl(String path) {
        return CdnManager.getInstance().getResourceUrl(path);
    }
}
