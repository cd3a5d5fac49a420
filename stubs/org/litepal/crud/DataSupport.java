/*
 * Stand-in for LitePal's DataSupport (org.litepal, not served by any registry): a small table-per-class
 * store over Android's SQLite, with the members this app calls.
 *
 * Each model class gets a table named after its simple class name in lower case, created on first use
 * with an "id INTEGER PRIMARY KEY AUTOINCREMENT" column and one column per non-static, non-transient
 * field of a simple type (String, int/Integer, long/Long, boolean/Boolean, double/Double, float/Float),
 * walking up the superclasses until DataSupport. Column names are the field names in lower case; a
 * column a newer class version adds is added with ALTER TABLE. A model field named "id" (int/long) is
 * the row id, not a column of its own. Where and order clauses go to SQLite as given, with the values
 * after the clause bound to its "?" marks. Rows are read back through the no-arg constructor.
 */
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DataSupport {

    private static final String TAG = "LitePal";

    private static final Map<Class<?>, Table> TABLES = new HashMap<>();
    private static final Set<String> CHECKED = new HashSet<>();
    private static SQLiteDatabase checkedDb;

    /** Row id of this object once it is saved or read; 0 while it has no row. */
    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /**
     * Inserts this object as a new row, or updates its row when it has one already (saved or read
     * before). A row deleted in the meantime is inserted again. Returns false when SQLite fails.
     */
    public boolean save() {
        try {
            Table table = table(getClass());
            SQLiteDatabase db = database(table);
            if (baseObjId > 0 && update(db, table) > 0) {
                return true;
            }
            insert(db, table);
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "save failed", e);
            return false;
        }
    }

    private void insert(SQLiteDatabase db, Table table) {
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(table.name));
        if (table.columns.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < table.columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(table.columnNames.get(i)));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(")");
        }
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            bindFields(statement, table);
            baseObjId = statement.executeInsert();
        } finally {
            statement.close();
        }
        if (baseObjId == -1) {
            baseObjId = 0;
            throw new IllegalStateException("insert into " + table.name + " failed");
        }
        setIdField(this, table, baseObjId);
    }

    private int update(SQLiteDatabase db, Table table) {
        if (table.columns.isEmpty()) {
            return countWhere(db, table, new String[]{"id = ?", String.valueOf(baseObjId)});
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table.name)).append(" SET ");
        for (int i = 0; i < table.columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(quote(table.columnNames.get(i))).append(" = ?");
        }
        sql.append(" WHERE id = ?");
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            bindFields(statement, table);
            statement.bindLong(table.columns.size() + 1, baseObjId);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private void bindFields(SQLiteStatement statement, Table table) {
        for (int i = 0; i < table.columns.size(); i++) {
            Object value;
            try {
                value = table.columns.get(i).get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            int index = i + 1;
            if (value == null) {
                statement.bindNull(index);
            } else if (value instanceof String) {
                statement.bindString(index, (String) value);
            } else if (value instanceof Boolean) {
                statement.bindLong(index, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else {
                statement.bindLong(index, ((Number) value).longValue());
            }
        }
    }

    // ---- static queries ----

    /** The row with the lowest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, "id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** The row with the highest id, or null when the table is empty. */
    public static <T> T findLast(Class<T> modelClass) {
        List<T> list = query(modelClass, null, "id DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** All rows in id order; with ids given, only the rows with those ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        String[] conditions = null;
        if (ids != null && ids.length > 0) {
            StringBuilder in = new StringBuilder("id IN (");
            for (int i = 0; i < ids.length; i++) {
                in.append(i == 0 ? "" : ", ").append(ids[i]);
            }
            conditions = new String[]{in.append(")").toString()};
        }
        return query(modelClass, conditions, "id", null);
    }

    public static int count(Class<?> modelClass) {
        Table table = table(modelClass);
        return countWhere(database(table), table, null);
    }

    /**
     * Deletes the rows matching the conditions (a where clause followed by its "?" values), or every
     * row when no conditions are given. Returns the number of rows deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        Table table = table(modelClass);
        SQLiteDatabase db = database(table);
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(quote(table.name));
        appendWhere(sql, conditions);
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            bindConditions(statement, conditions);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.conditions = conditions;
        return query;
    }

    public static ClusterQuery order(String column) {
        ClusterQuery query = new ClusterQuery();
        query.orderBy = column;
        return query;
    }

    // ---- shared by ClusterQuery ----

    static int countWhere(Class<?> modelClass, String[] conditions) {
        Table table = table(modelClass);
        return countWhere(database(table), table, conditions);
    }

    private static int countWhere(SQLiteDatabase db, Table table, String[] conditions) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(quote(table.name));
        appendWhere(sql, conditions);
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            bindConditions(statement, conditions);
            return (int) statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        Table table = table(modelClass);
        SQLiteDatabase db = database(table);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name));
        appendWhere(sql, conditions);
        if (orderBy != null && !orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        String[] args = conditions != null && conditions.length > 1
                ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        List<T> result = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                result.add(read(modelClass, table, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static <T> T read(Class<T> modelClass, Table table, Cursor cursor) {
        T model;
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
            for (int i = 0; i < table.columns.size(); i++) {
                Field field = table.columns.get(i);
                int index = cursor.getColumnIndex(table.columnNames.get(i));
                if (index < 0) {
                    continue;
                }
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (type == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else {
                    field.set(model, cursor.getFloat(index));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        long id = cursor.getLong(cursor.getColumnIndex("id"));
        if (model instanceof DataSupport) {
            ((DataSupport) model).baseObjId = id;
        }
        setIdField(model, table, id);
        return model;
    }

    private static void setIdField(Object model, Table table, long id) {
        if (table.idField == null) {
            return;
        }
        try {
            Class<?> type = table.idField.getType();
            if (type == int.class || type == Integer.class) {
                table.idField.set(model, (int) id);
            } else {
                table.idField.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void appendWhere(StringBuilder sql, String[] conditions) {
        if (conditions != null && conditions.length > 0 && conditions[0] != null
                && !conditions[0].trim().isEmpty()) {
            sql.append(" WHERE ").append(conditions[0]);
        }
    }

    private static void bindConditions(SQLiteStatement statement, String[] conditions) {
        if (conditions == null) {
            return;
        }
        for (int i = 1; i < conditions.length; i++) {
            if (conditions[i] == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, conditions[i]);
            }
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    // ---- table layout ----

    /** The table of a model class: its name, its column fields and its own id field, if any. */
    private static final class Table {
        String name;
        final List<Field> columns = new ArrayList<>();
        final List<String> columnNames = new ArrayList<>();
        Field idField;
    }

    private static synchronized Table table(Class<?> modelClass) {
        Table table = TABLES.get(modelClass);
        if (table != null) {
            return table;
        }
        table = new Table();
        table.name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                String column = field.getName().toLowerCase(Locale.ROOT);
                Class<?> type = field.getType();
                if (column.equals("id")) {
                    if (table.idField == null && (type == int.class || type == Integer.class
                            || type == long.class || type == Long.class)) {
                        field.setAccessible(true);
                        table.idField = field;
                    }
                    continue;
                }
                // Fields of other types are neither stored nor read back; LitePal also maps Date,
                // short and char fields and saves associations between model classes.
                if (sqlType(type) == null || table.columnNames.contains(column)) {
                    continue;
                }
                field.setAccessible(true);
                table.columns.add(field);
                table.columnNames.add(column);
            }
        }
        TABLES.put(modelClass, table);
        return table;
    }

    /** The database, with the table created (and new columns added) on first use. */
    private static synchronized SQLiteDatabase database(Table table) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != checkedDb) {
            checkedDb = db;
            CHECKED.clear();
        }
        if (CHECKED.add(table.name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (int i = 0; i < table.columns.size(); i++) {
                sql.append(", ").append(quote(table.columnNames.get(i))).append(' ')
                        .append(sqlType(table.columns.get(i).getType()));
            }
            db.execSQL(sql.append(")").toString());
            Set<String> existing = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null);
            try {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
                }
            } finally {
                cursor.close();
            }
            // Columns are only ever added: one whose field is gone or whose type changed stays as
            // it was, while LitePal drops removed columns when it upgrades.
            for (int i = 0; i < table.columns.size(); i++) {
                if (!existing.contains(table.columnNames.get(i))) {
                    db.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN "
                            + quote(table.columnNames.get(i)) + " " + sqlType(table.columns.get(i).getType()));
                }
            }
        }
        return db;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }
}
