/*
 * Runnable with two jobs chosen by taskType. Type 0 decides whether the device may export at 2K
 * and at 4K and stores the answers on the Export4KHelper passed as payload. Any other type
 * rethrows the Throwable payload wrapped in a RuntimeException. Each decision is cached as an int
 * in the "Export4KSp" preferences, so the asset lists are read only on the first run. Later runs
 * copy the stored 1 or 0 into the helper.
 */
package app.media4;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import util.CommonUtils;

import app.context.JsonUtils;

import util2.KeyValueStore;

public final class Export4KTask implements Runnable {
    /**
     * 0 selects the compatibility check; any other value treats payload as a Throwable to rethrow.
     */
    public final int taskType;
    public final Object payload;

    public Export4KTask(Object payload, int type) {
        this.taskType = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // 0 执行export4k兼容性查询
        // 其他 重新抛出异常
        int type = taskType;
        Object obj = payload;
        switch (type) {
            case 0:
                Export4KHelper helper = (Export4KHelper) obj;
                // When the store returns null preferences, the 2K flag is left unchanged.
                SharedPreferences sharedPreferences = KeyValueStore.getInstance().getPreferences("Export4KSp");
                // 2K
                if (sharedPreferences != null) {
                    int support = sharedPreferences.getInt("support2K", -1);
                    // -1 marks a value never computed; 1 and 0 are results from an earlier run.
                    if (support == -1) {
                        try {
                            List<String> nameList = new ArrayList<>();
                            // The asset is a JSON array of objects, each giving a CPU name under
                            // the "CpuName" key.
                            String listJson = CommonUtils.readAssetString("export/CpuNamesFor2K.json");
                            JSONArray jsonArray = new JSONArray(listJson);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                nameList.add(jsonArray.getJSONObject(i).getString("CpuName"));
                            }
                            String deviceCpuName = Export4KHelper.getCpuName();
                            if (deviceCpuName != null) {
                                // Spaces are removed from the device name, and each entry is
                                // compared both as written and without spaces, ignoring case. A
                                // device name "Ab Cd 1" becomes "AbCd1" and matches an entry "ab
                                // cd 1".
                                deviceCpuName = deviceCpuName.replaceAll(" ", "");
                                for (String name : nameList) {
                                    if (deviceCpuName.equalsIgnoreCase(name) || deviceCpuName.equalsIgnoreCase(name.replaceAll(" ", ""))) {
                                        helper.support2K = true;
                                        break;
                                    }
                                }
                            }
                            // Fallback when the CPU is not listed: match the phone model against
                            // the high-end model list.
                            if (!helper.support2K) {
                                List<String> highPhoneNames = (List<String>) JsonUtils.INSTANCE.fromJsonList(CommonUtils.readAssetString("rom/phone/HighPhoneNames.json"), String.class);
                                if (highPhoneNames != null && !highPhoneNames.isEmpty()) {
                                    // The model is lowercased with spaces removed, then compared
                                    // the same two ways as the CPU name.
                                    String deviceModelName = Build.MODEL.toLowerCase().replace(" ", "");
                                    if (deviceModelName != null) {
                                        for (String name2 : highPhoneNames) {
                                            if (deviceModelName.equalsIgnoreCase(name2) || deviceModelName.equalsIgnoreCase(name2.replaceAll(" ", ""))) {
                                                helper.support2K = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Export4KHelper", "init: ", e);
                            // Any read or parse failure counts as unsupported.
                            helper.support2K = false;
                        } finally {
                            // Runs after the catch too, so a failure is stored as 0 and is not
                            // retried on later runs.
                            sharedPreferences.edit().putInt("support2K", helper.support2K ? 1 : 0).apply();
                        }
                    } else {
                        // Cached value: any positive number means supported.
                        helper.support2K = support > 0;
                    }
                }

                // 4K
                SharedPreferences  sharedPreferences2 = KeyValueStore.getInstance().getPreferences("Export4KSp");
                // 4K repeats the 2K steps with its own CPU list and "support4K" key. The model
                // fallback reads the same high-end list, so a listed model enables both sizes.
                if (sharedPreferences2 != null) {
                    int support = sharedPreferences2.getInt("support4K", -1);
                    if (support == -1) {
                        try {
                            List<String> nameList = new ArrayList<>();
                            String listJson = CommonUtils.readAssetString("export/CpuNamesFor4K.json");
                            JSONArray jsonArray = new JSONArray(listJson);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                nameList.add(jsonArray.getJSONObject(i).getString("CpuName"));
                            }
                            String deviceCpuName = Export4KHelper.getCpuName();
                            if (deviceCpuName != null) {
                                deviceCpuName = deviceCpuName.replaceAll(" ", "");
                                for (String name : nameList) {
                                    if (deviceCpuName.equalsIgnoreCase(name) || deviceCpuName.equalsIgnoreCase(name.replaceAll(" ", ""))) {
                                        helper.support4K = true;
                                        break;
                                    }
                                }
                            }
                            if (!helper.support4K) {
                                List<String> highPhoneNames = (List<String>) JsonUtils.INSTANCE.fromJsonList(CommonUtils.readAssetString("rom/phone/HighPhoneNames.json"), String.class);
                                if (highPhoneNames != null && !highPhoneNames.isEmpty()) {
                                    String deviceModelName = Build.MODEL.toLowerCase().replace(" ", "");
                                    if (deviceModelName != null) {
                                        for (String name2 : highPhoneNames) {
                                            if (deviceModelName.equalsIgnoreCase(name2) || deviceModelName.equalsIgnoreCase(name2.replaceAll(" ", ""))) {
                                                helper.support4K = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Export4KHelper", "init: ", e);
                            helper.support4K = false;
                        } finally {
                            sharedPreferences2.edit().putInt("support4K", helper.support4K ? 1 : 0).apply();
                        }
                    } else {
                        helper.support4K = support > 0;
                    }
                }
                return;
            default:
                // Wraps and throws the payload, so the failure surfaces on whichever thread runs
                // this task.
                Throwable th = (Throwable) obj;
                boolean z = GLVideoExporter.FENCE_SYNC_SUPPORTED;
                throw new RuntimeException(th);
        }
    }
}
