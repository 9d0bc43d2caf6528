/*
 * Reads Android system properties by reflection on the hidden SystemProperties.get(String). The
 * constructor looks that method up once and stores it in a static field. getProperty reads the
 * field directly and never creates the instance, so getInstance must have run first or every
 * lookup returns "". Lookup failures are logged or swallowed and come back as an empty string, not
 * as an exception.
 */
package app.context;

import android.util.Log;

import java.lang.reflect.Method;

public final class SystemProp {
    public static Method getPropertyMethod;
    public static SystemProp instance;

    public SystemProp() {
        Class cls;
        Method method = null;
        try {
            // If Class.forName fails, the class is tried again through the system class loader.
            cls = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            Log.e("i", e.getMessage());
            try {
                cls = ClassLoader.getSystemClassLoader().loadClass("android.os.SystemProperties");
            } catch (ClassNotFoundException e2) {
                Log.e("i", e2.getMessage());
                cls = null;
            }
        }
        if (cls != null) {
            try {
                method = cls.getMethod("get", String.class);
            } catch (Exception e3) {
                Log.e("i", e3.getMessage());
            }
        }
        // Left null when either lookup step failed, which makes getProperty return "".
        getPropertyMethod = method;
    }

    public static SystemProp getInstance() {
        if (instance == null) {
            synchronized (SystemProp.class) {
                if (instance == null) {
                    // Created once. Construction also overwrites getPropertyMethod.
                    instance = new SystemProp();
                }
            }
        }
        return instance;
    }

    public static String getProperty(String str) {
        String str2;
        try {
            Method method = getPropertyMethod;
            // A null result or failed invocation gives "". Other values are trimmed, so "  1 "
            // gives "1".
            String trim = (method == null || (str2 = (String) method.invoke(null, str)) == null) ? null : str2.trim();
            return trim != null ? trim : "";
        } catch (Exception unused) {
            return "";
        }
    }
}
