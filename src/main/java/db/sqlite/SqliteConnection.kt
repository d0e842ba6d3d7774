package db.sqlite

interface SqliteConnection : AutoCloseable {
    /**
     * Returns true if a transaction is currently in progress.
     */
    fun inTransaction(): Boolean {
        // The default throws, so any implementation that does not override this fails when it is
        // called.
        throw NotImplementedError("$this does not implement inTransaction().")
    }

    /**
     * Returns a [SqliteStatement] for a given SQL statement.
     *
     * @param sql The SQL expression.
     */
    fun compileStatement(sql: String): SqliteStatement
}
