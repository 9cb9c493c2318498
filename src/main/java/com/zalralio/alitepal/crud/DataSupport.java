package com.zalralio.alitepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalralio.alitepal.crud.async.FindMultiExecutor;
import com.zalralio.alitepal.crud.async.SaveExecutor;
import com.zalralio.alitepal.crud.async.UpdateOrDeleteExecutor;
import com.zalralio.alitepal.tablemanager.Connector;
import com.zalralio.alitepal.tablemanager.TableMapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 实体类的基类：对象与 SQLite 表之间的增删改查（映射规则见 TableMapping）。
 * conditions 参数：第一个是 where 子句（用 ? 占位），其余依次是占位的值。
 * 只做 updateAll/update 时，值为默认值（0、false、null）的字段不更新。
 */
public class DataSupport {
    private static final String TAG = "DataSupport";

    /** 数据库中的 id，未保存时为 0 */
    transient long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * 未保存时插入，已保存时按 id 更新全部字段；同时写入一对多关联（关联对象须已保存）。
     */
    public boolean save() {
        synchronized (DataSupport.class) {
            try {
                SQLiteDatabase db = Connector.getDatabase(getClass());
                TableMapping mapping = TableMapping.of(getClass());
                ContentValues values = mapping.toContentValues(this, false);
                if (isSaved()) {
                    db.update(quote(mapping.getTableName()), values, TableMapping.ID + " = ?",
                            new String[]{String.valueOf(baseObjId)});
                } else {
                    long id = db.insert(quote(mapping.getTableName()), null, values);
                    if (id == -1) {
                        return false;
                    }
                    baseObjId = id;
                    mapping.setId(this, id);
                }
                saveAssociations(db, mapping);
                return true;
            } catch (Exception e) {
                Log.e(TAG, "save failed: " + e);
                return false;
            }
        }
    }

    private void saveAssociations(SQLiteDatabase db, TableMapping mapping) {
        for (TableMapping.Association association : mapping.getAssociations()) {
            Object value = mapping.getAssociationValue(association, this);
            if (!(value instanceof Collection)) {
                continue;
            }
            String targetTable = TableMapping.of(mapping.getTarget(association)).getTableName();
            for (Object element : (Collection<?>) value) {
                if (element instanceof DataSupport && ((DataSupport) element).isSaved()) {
                    ContentValues fk = new ContentValues();
                    fk.put(mapping.getForeignKey(association), baseObjId);
                    db.update(quote(targetTable), fk, TableMapping.ID + " = ?",
                            new String[]{String.valueOf(((DataSupport) element).baseObjId)});
                }
            }
        }
    }

    public SaveExecutor saveAsync() {
        SaveExecutor executor = new SaveExecutor();
        executor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return save();
            }
        });
        return executor;
    }

    /**
     * 按 id 更新非默认值的字段，返回受影响的行数
     */
    private int update(long id) {
        synchronized (DataSupport.class) {
            TableMapping mapping = TableMapping.of(getClass());
            ContentValues values = mapping.toContentValues(this, true);
            if (values.size() == 0) {
                return 0;
            }
            SQLiteDatabase db = Connector.getDatabase(getClass());
            return db.update(quote(mapping.getTableName()), values, TableMapping.ID + " = ?",
                    new String[]{String.valueOf(id)});
        }
    }

    public UpdateOrDeleteExecutor updateAsync(final long id) {
        UpdateOrDeleteExecutor executor = new UpdateOrDeleteExecutor();
        executor.submit(new Callable<Integer>() {
            @Override
            public Integer call() {
                return update(id);
            }
        });
        return executor;
    }

    /**
     * 按条件更新非默认值的字段，返回受影响的行数
     */
    public int updateAll(String... conditions) {
        synchronized (DataSupport.class) {
            TableMapping mapping = TableMapping.of(getClass());
            ContentValues values = mapping.toContentValues(this, true);
            if (values.size() == 0) {
                return 0;
            }
            SQLiteDatabase db = Connector.getDatabase(getClass());
            return db.update(quote(mapping.getTableName()), values, whereClause(conditions), whereArgs(conditions));
        }
    }

    public UpdateOrDeleteExecutor updateAllAsync(final String... conditions) {
        UpdateOrDeleteExecutor executor = new UpdateOrDeleteExecutor();
        executor.submit(new Callable<Integer>() {
            @Override
            public Integer call() {
                return updateAll(conditions);
            }
        });
        return executor;
    }

    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null) {
            return;
        }
        synchronized (DataSupport.class) {
            for (T model : collection) {
                model.save();
            }
        }
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = Connector.getDatabase(modelClass);
            return db.update(quote(TableMapping.of(modelClass).getTableName()), values,
                    whereClause(conditions), whereArgs(conditions));
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = Connector.getDatabase(modelClass);
            return db.delete(quote(TableMapping.of(modelClass).getTableName()),
                    whereClause(conditions), whereArgs(conditions));
        }
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        UpdateOrDeleteExecutor executor = new UpdateOrDeleteExecutor();
        executor.submit(new Callable<Integer>() {
            @Override
            public Integer call() {
                return deleteAll(modelClass, conditions);
            }
        });
        return executor;
    }

    public static UpdateOrDeleteExecutor deleteAsync(final Class<?> modelClass, final long id) {
        UpdateOrDeleteExecutor executor = new UpdateOrDeleteExecutor();
        executor.submit(new Callable<Integer>() {
            @Override
            public Integer call() {
                return deleteAll(modelClass, TableMapping.ID + " = ?", String.valueOf(id));
            }
        });
        return executor;
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return findAll(modelClass, false, ids);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null, null, TableMapping.ID, null, isEager);
        }
        String[] args = new String[ids.length];
        StringBuilder in = new StringBuilder(TableMapping.ID + " in (");
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
            in.append(i == 0 ? "?" : ", ?");
        }
        in.append(')');
        return query(modelClass, null, in.toString(), args, TableMapping.ID, null, isEager);
    }

    public static FindMultiExecutor findAllAsync(final Class<?> modelClass, final long... ids) {
        FindMultiExecutor executor = new FindMultiExecutor();
        executor.submit(new Callable<List<?>>() {
            @Override
            public List<?> call() {
                return findAll(modelClass, ids);
            }
        });
        return executor;
    }

    public static <T> T findLast(Class<T> modelClass, boolean isEager) {
        List<T> list = query(modelClass, null, null, null, TableMapping.ID + " desc", "1", isEager);
        return list.isEmpty() ? null : list.get(0);
    }

    public static ClusterQuery select(String... columns) {
        ClusterQuery query = new ClusterQuery();
        query.mColumns = columns;
        return query;
    }

    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.mConditions = conditions;
        return query;
    }

    /**
     * 查询并构造对象；columns 为空时取全部列。isEager 时同时读出一对多关联的对象列表（一层）。
     */
    static <T> List<T> query(Class<T> modelClass, String[] columns, String selection, String[] selectionArgs,
                             String orderBy, String limit, boolean isEager) {
        synchronized (DataSupport.class) {
            SQLiteDatabase db = Connector.getDatabase(modelClass);
            TableMapping mapping = TableMapping.of(modelClass);
            String[] projection = null;
            if (columns != null && columns.length > 0) {
                List<String> list = new ArrayList<>(Arrays.asList(columns));
                list.add(TableMapping.ID);
                projection = list.toArray(new String[0]);
            }
            List<T> result = new ArrayList<>();
            Cursor cursor = db.query(quote(mapping.getTableName()), projection, selection, selectionArgs,
                    null, null, orderBy, limit);
            try {
                int idIndex = cursor.getColumnIndex(TableMapping.ID);
                while (cursor.moveToNext()) {
                    T model = mapping.fromCursor(cursor);
                    if (model instanceof DataSupport && idIndex >= 0) {
                        ((DataSupport) model).baseObjId = cursor.getLong(idIndex);
                    }
                    result.add(model);
                }
            } finally {
                cursor.close();
            }
            if (isEager) {
                for (T model : result) {
                    loadAssociations(mapping, model);
                }
            }
            return result;
        }
    }

    private static void loadAssociations(TableMapping mapping, Object model) {
        long id = ((DataSupport) model).baseObjId;
        for (TableMapping.Association association : mapping.getAssociations()) {
            List<?> list = query(mapping.getTarget(association), null,
                    quote(mapping.getForeignKey(association)) + " = ?", new String[]{String.valueOf(id)},
                    TableMapping.ID, null, false);
            mapping.setAssociationValue(association, model, list);
        }
    }

    static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }
}
