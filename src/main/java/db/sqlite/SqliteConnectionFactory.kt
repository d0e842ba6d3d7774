package db.sqlite

interface SqliteConnectionFactory {
    /**
     * Creates a SQLite DB connection.
     *
     * @param fileName Name of SQLite DB file.
     */
    fun createConnection(fileName: String): SqliteConnection

    /**
     * Indicates whether in write-ahead logging mode.
     */
    fun isWriteAheadLogging(): Boolean {
        // This is false unless an implementation overrides it.
        return false
    }
}
