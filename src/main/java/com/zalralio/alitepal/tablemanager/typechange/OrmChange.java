/*
 * Base for mappers that turn a Java field-type name into a column type.
 */
package com.zalralio.alitepal.tablemanager.typechange;

public abstract class OrmChange {

    public abstract String object2Relation(String fieldType);

}
