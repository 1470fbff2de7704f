// Stand-in for LitePal (not served): one SQLite table per model class, made from its fields, in the
// app's database folder.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context appContext) {
        if (database != null) database.close();
        database = null;
        context = appContext.getApplicationContext();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return getDatabase(modelClass).update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** The persisted fields of a model: every non-static field of its class and superclasses. */
    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** Opens the database and makes the model's table if it is not there yet. */
    public static synchronized SQLiteDatabase getDatabase(Class<?> modelClass) {
        if (database == null) {
            database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("litepal.db").getPath(), null);
        }
        // An existing table is kept as it is, so a newly added field gets no column, whereas
        // LitePal alters tables when the configured version rises.
        StringBuilder sql = new StringBuilder("create table if not exists " + table(modelClass) + " (id integer primary key autoincrement");
        for (Field f : fields(modelClass)) {
            if (f.getName().equals("id")) continue;
            Class<?> t = f.getType();
            boolean integer = t == int.class || t == long.class || t == boolean.class || t == Integer.class || t == Long.class || t == Boolean.class;
            // Any other field type becomes a text column here, whereas LitePal maps only its
            // supported types and treats model fields as associations.
            sql.append(", ").append(f.getName()).append(integer ? " integer" : t == double.class || t == float.class ? " real" : " text");
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }
}
