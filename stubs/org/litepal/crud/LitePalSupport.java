// Stand-in for LitePal's model base (not served): save() inserts the model's fields as a row and
// fills its id field.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * Inserts a new row on every call, even for a model saved before, whereas LitePal's save
     * updates that model's existing row.
     */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field f : LitePal.fields(getClass())) {
                Object v = f.get(this);
                if (f.getName().equals("id")) idField = f;
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else values.put(f.getName(), v == null ? null : v instanceof Number ? v.toString() : String.valueOf(v));
            }
            long id = LitePal.getDatabase(getClass()).insert(LitePal.table(getClass()), null, values);
            if (idField != null && id != -1) {
                if (idField.getType() == int.class) idField.set(this, (int) id);
                else idField.set(this, id);
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
