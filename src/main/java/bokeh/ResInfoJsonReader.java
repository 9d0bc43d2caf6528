package bokeh;

import com.weltetec.evlavel.res.ResInfoBean;

import java.util.HashMap;

/**
 * The bokeh resource table, keyed by resource id. Its reader fills resInfoMap once and then sets
 * loaded, under this object's lock.
 */
public final class ResInfoJsonReader {
    public boolean loaded;
    public final HashMap<String, ResInfoBean> resInfoMap = new HashMap<>();

    public static final class Holder {
        public static final ResInfoJsonReader instance = new ResInfoJsonReader();
    }
}
