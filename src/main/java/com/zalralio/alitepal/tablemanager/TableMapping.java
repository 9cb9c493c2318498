package com.zalralio.alitepal.tablemanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalralio.alitepal.crud.DataSupport;
import com.zalralio.alitepal.tablemanager.typechange.BlobOrm;
import com.zalralio.alitepal.tablemanager.typechange.BooleanOrm;
import com.zalralio.alitepal.tablemanager.typechange.DateOrm;
import com.zalralio.alitepal.tablemanager.typechange.DecimalOrm;
import com.zalralio.alitepal.tablemanager.typechange.NumericOrm;
import com.zalralio.alitepal.tablemanager.typechange.OrmChange;
import com.zalralio.alitepal.tablemanager.typechange.TextOrm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实体类到数据表的映射（反射）：
 * 表名 = 类名；每个非 static、非 transient 的基本类型字段一列，列名 = 字段名；
 * 名为 id 的整数字段对应主键列 id；
 * List&lt;B&gt;（B 继承 DataSupport）字段是一对多关联，外键列 "&lt;本表名小写&gt;_id" 建在 B 的表里。
 */
public final class TableMapping {
    public static final String ID = "id";

    private static final OrmChange[] TYPE_CHANGES = {new NumericOrm(), new TextOrm(), new BooleanOrm(),
            new DecimalOrm(), new DateOrm(), new BlobOrm()};
    private static final Map<Class<?>, TableMapping> CACHE = new ConcurrentHashMap<>();

    private final Class<?> modelClass;
    private final String tableName;
    private final List<Column> columns = new ArrayList<>();
    private final List<Association> associations = new ArrayList<>();
    private Field idField;

    /** 一列：字段与列类型 */
    public static class Column {
        final Field field;
        final String name;
        final String type;

        Column(Field field, String type) {
            this.field = field;
            this.name = field.getName();
            this.type = type;
        }
    }

    /** 一对多关联：本类的 List 字段，对方类，以及对方表中的外键列 */
    public static class Association {
        final Field field;
        final Class<?> target;
        final String foreignKey;

        Association(Field field, Class<?> target, String foreignKey) {
            this.field = field;
            this.target = target;
            this.foreignKey = foreignKey;
        }
    }

    public static TableMapping of(Class<?> modelClass) {
        TableMapping mapping = CACHE.get(modelClass);
        if (mapping == null) {
            mapping = new TableMapping(modelClass);
            CACHE.put(modelClass, mapping);
        }
        return mapping;
    }

    private TableMapping(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.tableName = modelClass.getSimpleName();
        String foreignKey = tableName.toLowerCase(Locale.US) + "_" + ID;
        Class<?> c = modelClass;
        while (c != null && c != DataSupport.class && c != Object.class) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || Modifier.isFinal(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                String type = columnType(field.getType());
                if (type != null) {
                    if (ID.equalsIgnoreCase(field.getName()) || "_id".equalsIgnoreCase(field.getName())) {
                        if ("integer".equals(type) && idField == null) {
                            idField = field;
                        }
                        continue;
                    }
                    columns.add(new Column(field, type));
                } else if (Collection.class.isAssignableFrom(field.getType())) {
                    Class<?> target = elementType(field);
                    if (target != null && DataSupport.class.isAssignableFrom(target)) {
                        associations.add(new Association(field, target, foreignKey));
                    }
                }
            }
            c = c.getSuperclass();
        }
    }

    private static String columnType(Class<?> type) {
        String name = type.getName();
        for (OrmChange change : TYPE_CHANGES) {
            String relation = change.object2Relation(name);
            if (relation != null) {
                return relation;
            }
        }
        return null;
    }

    private static Class<?> elementType(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
            if (args.length == 1 && args[0] instanceof Class) {
                return (Class<?>) args[0];
            }
        }
        return null;
    }

    public String getTableName() {
        return tableName;
    }

    public List<Association> getAssociations() {
        return associations;
    }

    public Class<?> getTarget(Association association) {
        return association.target;
    }

    public String getForeignKey(Association association) {
        return association.foreignKey;
    }

    public Object getAssociationValue(Association association, Object model) {
        try {
            return association.field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 建表（不存在时）并补上缺少的列，包括关联类表中的外键列。
     */
    void createOrAlter(SQLiteDatabase db) {
        Set<String> existing = existingColumns(db, tableName);
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName))
                    .append(" (").append(ID).append(" integer primary key autoincrement");
            for (Column column : columns) {
                sql.append(", ").append(quote(column.name)).append(' ').append(column.type);
            }
            sql.append(')');
            db.execSQL(sql.toString());
        } else {
            for (Column column : columns) {
                if (!existing.contains(column.name.toLowerCase(Locale.US))) {
                    db.execSQL("ALTER TABLE " + quote(tableName) + " ADD COLUMN " + quote(column.name) + " " + column.type);
                }
            }
        }
    }

    /**
     * 在关联类的表里补上本类的外键列（关联类的表须已建好）。
     */
    void addForeignKeyColumns(SQLiteDatabase db) {
        for (Association association : associations) {
            String targetTable = of(association.target).tableName;
            Set<String> existing = existingColumns(db, targetTable);
            if (!existing.contains(association.foreignKey)) {
                db.execSQL("ALTER TABLE " + quote(targetTable) + " ADD COLUMN " + quote(association.foreignKey) + " integer");
            }
        }
    }

    private static Set<String> existingColumns(SQLiteDatabase db, String table) {
        Set<String> names = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int index = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(index).toLowerCase(Locale.US));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    /**
     * 对象的列值。onlyChanged 为 true 时只取非默认值的字段（0、false、null 不更新），与 updateAll 的约定一致。
     */
    public ContentValues toContentValues(Object model, boolean onlyChanged) {
        ContentValues values = new ContentValues();
        try {
            for (Column column : columns) {
                Object value = column.field.get(model);
                if (onlyChanged && isDefault(value)) {
                    continue;
                }
                put(values, quote(column.name), value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        return false;
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Short) {
            values.put(name, (Short) value);
        } else if (value instanceof Float) {
            values.put(name, (Float) value);
        } else if (value instanceof Double) {
            values.put(name, (Double) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Character) {
            values.put(name, value.toString());
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(name, (byte[]) value);
        } else {
            values.put(name, value.toString());
        }
    }

    /**
     * 给对象的 id 字段赋值（若有）
     */
    public void setId(Object model, long id) {
        if (idField == null) {
            return;
        }
        try {
            Class<?> type = idField.getType();
            if (type == int.class || type == Integer.class) {
                idField.set(model, (int) id);
            } else if (type == short.class || type == Short.class) {
                idField.set(model, (short) id);
            } else {
                idField.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 由当前行构造对象（不含关联）；对象的 id 字段（若有）为该行的 id
     */
    public <T> T fromCursor(Cursor cursor) {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            @SuppressWarnings("unchecked")
            T model = (T) constructor.newInstance();
            for (Column column : columns) {
                int index = cursor.getColumnIndex(column.name);
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                column.field.set(model, read(cursor, index, column.field.getType()));
            }
            int idIndex = cursor.getColumnIndex(ID);
            if (idIndex >= 0) {
                long id = cursor.getLong(idIndex);
                setId(model, id);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName() + ": " + e, e);
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? (char) 0 : s.charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }

    /**
     * 把一对多关联列表写入字段
     */
    public void setAssociationValue(Association association, Object model, List<?> list) {
        try {
            Class<?> type = association.field.getType();
            if (type.isAssignableFrom(ArrayList.class)) {
                association.field.set(model, new ArrayList<>(list));
            } else if (type.isAssignableFrom(HashSet.class)) {
                association.field.set(model, new HashSet<>(list));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
