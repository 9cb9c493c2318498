package com.zalralio.alitepal.crud;

import java.util.List;

/**
 * 链式查询：DataSupport.select(...) / where(...) 之后 .where(...).order(...).find(Class)
 */
public class ClusterQuery {
    String[] mColumns;
    String[] mConditions;
    String mOrderBy;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return DataSupport.query(modelClass, mColumns, DataSupport.whereClause(mConditions),
                DataSupport.whereArgs(mConditions), mOrderBy, null, isEager);
    }
}
