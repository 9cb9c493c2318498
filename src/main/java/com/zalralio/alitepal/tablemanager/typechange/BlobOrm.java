/*
 * Maps the byte-array type name "[B" to the blob column type; any other name, or null, gives null.
 */
package com.zalralio.alitepal.tablemanager.typechange;

public class BlobOrm extends OrmChange{

    @Override
    public String object2Relation(String fieldType) {
        if(fieldType != null && fieldType.equals("[B")){ // [B : byte[]
            return "blob";
        }
        return null;
    }
}
