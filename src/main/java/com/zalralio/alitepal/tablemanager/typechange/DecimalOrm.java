package com.zalralio.alitepal.tablemanager.typechange;

/**
 * 浮点类型（float/double 及其包装类）对应 real 列。
 */
public class DecimalOrm extends OrmChange {

    @Override
    public String object2Relation(String fieldType) {
        if (fieldType != null) {
            if (fieldType.equals("float") || fieldType.equals("java.lang.Float")
                    || fieldType.equals("double") || fieldType.equals("java.lang.Double")) {
                return "real";
            }
        }
        return null;
    }
}
