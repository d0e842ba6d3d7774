/*
 * Holds the quick-response table name as a compile-time constant, so annotations on the entity and
 * the DAO can use it.
 */
package com.dradadex.callscreen.database;

public final class DBConstant {

    public static final String TABLE_NAME_QUICK_RESPONSE = "tbl_quick_response";
    public static final DBConstant INSTANCE = new DBConstant();

    private DBConstant() {
    }
}
