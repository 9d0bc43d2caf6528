// Stand-in for LitePal (org.litepal), the SQLite object store, which no registry here serves.
// A model class extends DataSupport; its table is named after the class, with one column for
// each instance field of a plain type (number, boolean, String), named by the field in lower
// case, and an "id" key.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {
    private transient long baseObjId;

    /** Inserts the object, or updates its row once it was saved. */
    public synchronized boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        createTable(db, getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                String column = field.getName().toLowerCase();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    values.put(column, value.toString());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0) {
            return db.update(table(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table(getClass()), null, values);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Forgets the row, so the next save inserts a new one. */
    public void clearSavedState() {
        baseObjId = 0;
    }

    /** conditions: a WHERE clause with ? placeholders, then its values. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        createTable(db, modelClass);
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db.delete(table(modelClass), where, args);
    }

    /** The row saved last, or null. */
    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = new Query().order("id desc").limit(1).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new Query().find(modelClass);
    }

    public static Query where(String... conditions) {
        return new Query().where(conditions);
    }

    public static Query order(String column) {
        return new Query().order(column);
    }

    /** A query being built: where, order and limit, then find. */
    public static final class Query {
        private String where;
        private String[] whereArgs;
        private String orderBy;
        private String limit;

        public Query where(String... conditions) {
            where = conditions.length > 0 ? conditions[0] : null;
            whereArgs = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            return this;
        }

        public Query order(String column) {
            orderBy = column;
            return this;
        }

        public Query limit(int count) {
            limit = String.valueOf(count);
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            synchronized (DataSupport.class) {
                SQLiteDatabase db = LitePal.getDatabase();
                createTable(db, modelClass);
                List<T> result = new ArrayList<>();
                try (Cursor cursor = db.query(table(modelClass), null, where, whereArgs, null, null, orderBy, limit)) {
                    while (cursor.moveToNext()) {
                        result.add(read(cursor, modelClass));
                    }
                }
                return result;
            }
        }
    }

    private static <T> T read(Cursor cursor, Class<T> modelClass) {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName().toLowerCase());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(object, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(object, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(object, cursor.getInt(index) != 0);
                } else if (type == float.class || type == Float.class) {
                    field.set(object, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(object, cursor.getDouble(index));
                } else {
                    field.set(object, cursor.getString(index));
                }
            }
            ((DataSupport) object).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * Runs before every save, delete and find; CREATE TABLE IF NOT EXISTS leaves an existing table
     * as it is, so a field added to a model later gets no column and writes that name it fail,
     * whereas LitePal builds and upgrades tables from the mapping and database version in
     * litepal.xml.
     */
    private static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            Class<?> type = field.getType();
            String sqlType = type == String.class ? "TEXT"
                    : (type == float.class || type == double.class || type == Float.class || type == Double.class) ? "REAL"
                    : "INTEGER";
            sql.append(", ").append(field.getName().toLowerCase()).append(' ').append(sqlType);
        }
        db.execSQL(sql.append(')').toString());
    }

    /** The stored fields: instance fields of plain types, from the class up to DataSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                Class<?> type = field.getType();
                // Only numbers, booleans and Strings become columns here; a field of another type,
                // such as a java.util.Date, is left out of the row, where LitePal would store it.
                if (type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
