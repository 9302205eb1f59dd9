// Stand-in for LitePal's DataSupport, which no registry serves: a model class's rows are kept in one
// SQLite table named after the class, with a TEXT column for each of its fields, values bound as
// parameters.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DataSupport {

    public synchronized boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Always inserts a new row and never records its id, unlike LitePal, which updates a model
        // already saved.
        return LitePal.getDatabase().insert(getClass().getSimpleName(), null, values) != -1;
    }

    public static synchronized int deleteAll(Class<?> modelClass) {
        columns(modelClass);
        return LitePal.getDatabase().delete(modelClass.getSimpleName(), null, null);
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> models) {
        for (T model : models) {
            model.save();
        }
    }

    /** The class's stored fields, after making sure its table exists. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(modelClass.getSimpleName()).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
                // Every field is stored as TEXT here, where LitePal maps numeric Java types to
                // numeric columns.
                sql.append(", ").append(field.getName()).append(" TEXT");
            }
        }
        LitePal.getDatabase().execSQL(sql.append(')').toString());
        return fields;
    }
}
