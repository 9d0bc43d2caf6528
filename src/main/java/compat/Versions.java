package compat;

import android.os.Build;

/** The platform version the app runs on. */
public final class Versions {
    public static final int current = Build.VERSION.SDK_INT;

    private Versions() {
    }
}
