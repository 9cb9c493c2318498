package com.zalralio.alitepal.tablemanager.typechange;

/**
 * 整数类型（int/long/short 及其包装类）对应 integer 列。
 */
public class NumericOrm extends OrmChange {

    @Override
    public String object2Relation(String fieldType) {
        if (fieldType != null) {
            if (fieldType.equals("int") || fieldType.equals("java.lang.Integer")
                    || fieldType.equals("long") || fieldType.equals("java.lang.Long")
                    || fieldType.equals("short") || fieldType.equals("java.lang.Short")) {
                return "integer";
            }
        }
        return null;
    }
}
