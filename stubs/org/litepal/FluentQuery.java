// Stand-in for LitePal's query builder (not served): where(...) and order(...), then find(Class).
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String selection;
    private String[] arguments;
    private String orderBy;

    FluentQuery where(String... conditions) {
        selection = conditions[0];
        arguments = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        try (Cursor c = LitePal.getDatabase(modelClass).query(LitePal.table(modelClass), null, selection, arguments, null, null, orderBy)) {
            while (c.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : LitePal.fields(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    // Only these types are read; a Double, Float, Date or other field receives a
                    // String and set throws, whereas LitePal converts its supported types.
                    if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                    else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
                    else if (t == double.class) f.set(model, c.getDouble(i));
                    else if (t == float.class) f.set(model, c.getFloat(i));
                    else f.set(model, c.getString(i));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
