/*
 * Maps the java.util.Date type name to an integer column type; any other name, or null, gives
 * null.
 */
package com.zalralio.alitepal.tablemanager.typechange;

public class DateOrm extends OrmChange{

    @Override
    public String object2Relation(String fieldType) {
        if(fieldType != null && (fieldType.equals("java.util.Date"))){
            return "integer";
        }
        return null;
    }
}
