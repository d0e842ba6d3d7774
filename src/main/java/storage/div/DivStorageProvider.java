/*
 * Provider that keeps a database and a DependencyProvider and, on each get, returns the result of
 * passing both to the static DivStorageImpl.b.
 */
package storage.div;

import com.yandex.div.storage.DivStorageImpl;
import com.yandex.div.storage.database.DatabaseOpenHelper;

import functions.DependencyProvider;

import javax.inject.Provider;

public final class DivStorageProvider implements Provider {
    public final DatabaseOpenHelper.Database database;
    public final DependencyProvider dependency;

    public DivStorageProvider(DatabaseOpenHelper.Database database, DependencyProvider dependencyProvider) {
        this.database = database;
        this.dependency = dependencyProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so every get makes a fresh call.
        return DivStorageImpl.b(this.database, this.dependency);
    }
}
