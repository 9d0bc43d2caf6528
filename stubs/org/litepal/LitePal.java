// Stand-in for LitePal (org.litepal), the SQLite object store, which no registry here serves:
// one database, "litepal.db", in the app's database folder.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Opens the database on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize was not called");
            }
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
