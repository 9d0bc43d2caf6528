/*
 * Holds one ObjectMapper for the app and turns JSON text into Android Bundles. parseBundles reads
 * a tree and hands each object to toBundle, which walks its fields recursively. Nested objects
 * become nested Bundles, and arrays become integer, string or Bundle lists. Scalars become
 * boolean, long, double or string entries.
 */
package core;

import android.os.Bundle;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/** The app's shared JSON mapper, and JSON objects read into Bundles. */
public final class BundleJsonParser {
    public static final ObjectMapper mapper = new ObjectMapper();

    private BundleJsonParser() {
    }

    /** One Bundle for each object of a JSON array, or one for a single JSON object. */
    public static ArrayList<Bundle> parseBundles(String json) throws IOException {
        // Malformed text throws IOException. A top-level scalar yields an empty list.
        JsonNode root = mapper.readTree(json);
        ArrayList<Bundle> bundles = new ArrayList<>();
        if (root.isArray()) {
            for (JsonNode node : root) {
                bundles.add(toBundle(node));
            }
        } else if (root.isObject()) {
            bundles.add(toBundle(root));
        }
        return bundles;
    }

    private static Bundle toBundle(JsonNode node) {
        Bundle bundle = new Bundle();
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            String key = field.getKey();
            JsonNode value = field.getValue();
            if (value.isObject()) {
                bundle.putBundle(key, toBundle(value));
            } else if (value.isArray()) {
                ArrayList<Bundle> items = new ArrayList<>();
                ArrayList<String> texts = new ArrayList<>();
                ArrayList<Integer> numbers = new ArrayList<>();
                for (JsonNode item : value) {
                    // Null items, nested arrays and objects go to toBundle. Null items and nested
                    // arrays become empty Bundles, since they have no fields.
                    if (item.isValueNode() && !item.isNull()) {
                        texts.add(item.asText());
                        if (item.isIntegralNumber()) {
                            // A whole number beyond int range is narrowed here, unlike the putLong
                            // used for single fields.
                            numbers.add(item.intValue());
                        }
                    } else {
                        items.add(toBundle(item));
                    }
                }
                // [1,2] gives integers; [1,"a"] and [1.5] give strings. An empty array, or any
                // array with an object or null item, gives a Bundle list without its scalar items.
                if (items.isEmpty() && !texts.isEmpty() && numbers.size() == texts.size()) {
                    bundle.putIntegerArrayList(key, numbers);
                } else if (items.isEmpty() && !texts.isEmpty()) {
                    bundle.putStringArrayList(key, texts);
                } else {
                    bundle.putParcelableArrayList(key, items);
                }
            } else if (value.isBoolean()) {
                // Booleans are checked before numbers. Null fields are left out of the Bundle.
                bundle.putBoolean(key, value.booleanValue());
            } else if (value.isIntegralNumber()) {
                bundle.putLong(key, value.longValue());
            } else if (value.isNumber()) {
                bundle.putDouble(key, value.doubleValue());
            } else if (!value.isNull()) {
                bundle.putString(key, value.asText());
            }
        }
        return bundle;
    }
}
