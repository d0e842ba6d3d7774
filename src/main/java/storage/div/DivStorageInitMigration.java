/*
 * Migration that passes the database it receives to the static DivStorageImpl.c and holds no state
 * of its own.
 */
package storage.div;

import com.yandex.div.storage.DivStorageImpl;
import com.yandex.div.storage.database.DatabaseOpenHelper;
import com.yandex.div.storage.database.Migration;

public final class DivStorageInitMigration implements Migration {
    @Override
    public final void migrate(DatabaseOpenHelper.Database database) {
        DivStorageImpl.c(database);
    }
}
