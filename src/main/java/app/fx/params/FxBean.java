/*
 * Holds one effect's parameters as an insertion-ordered name-to-value map plus an opaque tag. The
 * typed getters accept numbers stored as Double, Integer or Float. When a value has another type,
 * they log the key and value and fall back to a default. copyFrom rebuilds nested maps and list
 * containers so the copy's structure is independent, while leaf values and the tag are shared.
 */
package app.fx.params;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FxBean {
    public final LinkedHashMap<String, Object> params = new LinkedHashMap<>(4);
    public Object tag;

    /**
     * Keys are cast to String, so a non-String key throws. Nested maps of any kind become
     * LinkedHashMaps copied recursively, an ArrayList is shallow-copied, and any other value,
     * including other List types, is shared by reference.
     */
    public static void copyParams(Map from, LinkedHashMap to) {
        Iterator iter = from.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object value = entry.getValue();
            if (value instanceof Map) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                copyParams((Map) value, linkedHashMap);
                to.put((String) entry.getKey(), linkedHashMap);
            } else if (value instanceof ArrayList) {
                to.put((String) entry.getKey(), new ArrayList((ArrayList) value));
            } else {
                to.put((String) entry.getKey(), value);
            }
        }
    }

    public final void copyFrom(FxBean fxParam) {
        // Clearing first drops keys the source lacks, so the result mirrors the source.
        params.clear();
        copyParams(fxParam.params, this.params);
        tag = fxParam.tag;
    }

    public final ArrayList<Float> getFloatArray(String key) {
        Object length = params.get(key);
        if (length == null) {
            return null;
        }
        try {
            // Only the first element is checked: a Double list such as [0.5, 2.0] becomes [0.5f,
            // 2.0f], anything else is copied as is. An empty list or a non-list value throws here
            // and yields an empty list.
            if (((ArrayList) length).get(0) instanceof Double) {
                ArrayList arrayList = new ArrayList(((ArrayList) length).size());
                for(int i = 0; i < ((ArrayList) length).size(); i++) {
                    arrayList.add(i, ((Double) ((ArrayList) length).get(i)).floatValue());
                }
                return arrayList;
            } else {
                return new ArrayList((ArrayList) length);
            }
        } catch (Exception e) {
            Log.e("FxBean", "getFloatArrayParam: " + key + " " + length);
            return new ArrayList();
        }
    }

    public final float getFloat(String key) {
        float f = 0.0f;
        Object length = params.get(key);
        if (length == null) {
            return 0.0f;
        }
        try {
            if (length instanceof Double) {
                f = (float) ((Double) length).doubleValue();
            } else if (length instanceof Integer) {
                f = ((Integer) length).floatValue();
            } else {
                f = ((Float) length).floatValue();
            }
            return f;
        } catch (Exception e) {
            Log.e("FxBean", "getFloatParam: " + key + " " + length);
            return 0.0f;
        }
    }

    public final int getInt(String key) {
        int i = 0;
        Object number = params.get(key);
        if (number == null) {
            return i;
        }
        try {
            return (Integer) number;
        } catch (Exception e) {
            Log.e("FxBean", "getIntParam: " + key + " " + number);
            // Float and Double are truncated toward zero, so 2.7 gives 2 and -2.7 gives -2; they
            // are logged before converting.
            if (number instanceof Float) {
                return (int) ((Float) number).floatValue();
            } else {
                return number instanceof Double ? (int) ((Double) number).doubleValue() : i;
            }
        }
    }

    public final void setFloat(String key, float value) {
        params.put(key, Float.valueOf(value));
    }

    /**
     * Takes the value before the key, the reverse of setFloat.
     */
    public final void setInt(int value, String key) {
        params.put(key, Integer.valueOf(value));
    }

    /** Colours are stored as ARGB ints, as the effects read them with getInt. */
    public final int getColor(String key) {
        return getInt(key);
    }

    public final void setColor(int color, String key) {
        setInt(color, key);
    }
}
