/*
 * Migration bound to one DivStorageImpl instance: migrate passes that instance, together with the
 * database it receives, to the static DivStorageImpl.a.
 */
package storage.div;

import com.yandex.div.storage.DivStorageImpl;
import com.yandex.div.storage.database.DatabaseOpenHelper;
import com.yandex.div.storage.database.Migration;

public final class DivStorageUpgradeMigration implements Migration {
    public final DivStorageImpl storage;

    public DivStorageUpgradeMigration(DivStorageImpl divStorageImpl) {
        this.storage = divStorageImpl;
    }

    @Override
    public final void migrate(DatabaseOpenHelper.Database database) {
        DivStorageImpl.a(this.storage, database);
    }
}
