/*
 * Stand-in for LitePal's ClusterQuery (org.litepal, not served by any registry): the query that
 * DataSupport.where(...) and DataSupport.order(...) return, run against the DataSupport store.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    /** The where clause followed by its "?" values; null for all rows. */
    String[] conditions;
    /** The ORDER BY clause as given; null for id order. */
    String orderBy;

    ClusterQuery() {
    }

    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, orderBy != null ? orderBy : "id", null);
    }

    public int count(Class<?> modelClass) {
        return DataSupport.countWhere(modelClass, conditions);
    }
}
