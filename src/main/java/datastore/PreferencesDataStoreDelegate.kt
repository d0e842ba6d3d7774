/*
 * Acts as a property delegate that builds one PreferenceStore per delegate the first time it is
 * read, then returns that cached store for every later read, whatever Context is passed. The store
 * wraps a SingleProcessStore that combines a file producer, PreferencesFormat, a migration runner,
 * the given serializer and the scope. Only the application context is kept, and it is used both
 * for producing migrations and for locating the file.
 */
package datastore

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import lambdas.ProducerWrapper
import prefs.PreferenceStore
import prefs.PreferencesFormat
import prefs.StoredPreferences
import recovery.CorruptionRecovery
import storage.MigrationRunner
import storage.SingleProcessStore
import storage.StoreMigration
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class PreferencesDataStoreDelegate(
	private val name: String,
	private val serializer: CorruptionRecovery<StoredPreferences>,
	private val produceMigrations: (Context) -> List<StoreMigration<StoredPreferences>>,
	private val scope: CoroutineScope
) : ReadOnlyProperty<Context, PreferenceStore> {
	/**
	 * Volatile makes the write done under the lock visible to the unlocked fast-path read in
	 * getValue.
	 */
	@Volatile
	private var cachedStore: PreferenceStore? = null
	private val lock = Any()

	override fun getValue(thisRef: Context, property: KProperty<*>): PreferenceStore {
		return cachedStore ?: synchronized(lock) {
			// This second check under the lock stops two racing first reads from building two
			// stores over the same file.
			cachedStore ?: run {
				val applicationContext = thisRef.applicationContext
				val migrations = produceMigrations(applicationContext)
				val store = SingleProcessStore<StoredPreferences>(
					ProducerWrapper({
						// The store file lives under files/datastore/<name>.preferences_pb
						val fileName = "$name.preferences_pb"
						File(applicationContext.applicationContext.filesDir, "datastore/$fileName")
					}, 1),
					PreferencesFormat,
					listOf(MigrationRunner(migrations, null)),
					serializer,
					scope
				)
				PreferenceStore(store)
			}.also { cachedStore = it }
		}
	}
}
