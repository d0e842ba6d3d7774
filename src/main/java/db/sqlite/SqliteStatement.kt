/*
 * Describes a compiled SQL statement that takes long or null parameters by index, is advanced with
 * step and exposes the columns of its current result.
 */
package db.sqlite

interface SqliteStatement : AutoCloseable {

    fun step(): Boolean

    /**
     * Reads column 0 as a long, so any non-zero value counts as true and zero counts as false.
     */
    fun isFirstColumnTrue(): Boolean {
        return getLong(0) != 0L
    }

    fun bindNull(index: Int)
    fun bindLong(index: Int, value: Long)

    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
    fun isNull(index: Int): Boolean
    fun getLong(index: Int): Long
    fun getText(index: Int): String

    fun clearBindings()
    fun reset()
    fun execSql(sql: String)
}
