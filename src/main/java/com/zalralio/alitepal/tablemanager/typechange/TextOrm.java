package com.zalralio.alitepal.tablemanager.typechange;

/**
 * 字符类型（char/String）对应 text 列。
 */
public class TextOrm extends OrmChange {

    @Override
    public String object2Relation(String fieldType) {
        if (fieldType != null) {
            if (fieldType.equals("char") || fieldType.equals("java.lang.Character")
                    || fieldType.equals("java.lang.String")) {
                return "text";
            }
        }
        return null;
    }
}
