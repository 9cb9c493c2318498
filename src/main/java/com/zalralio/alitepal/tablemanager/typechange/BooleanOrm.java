/*
 * Maps primitive or boxed boolean type names to an integer column type; any other name, or null,
 * gives null.
 */
package com.zalralio.alitepal.tablemanager.typechange;

public class BooleanOrm extends OrmChange{

    @Override
    public String object2Relation(String fieldType) {
        if(fieldType != null && (fieldType.equals("boolean") || fieldType.equals("java.lang.Boolean"))){
            return "integer";
        }
        return null;
    }
}
