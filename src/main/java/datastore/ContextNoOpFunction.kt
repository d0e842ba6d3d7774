/*
 * Maps every Context to an empty list of StoredPreferences migrations and ignores the context.
 */
package datastore

import android.content.Context
import prefs.StoredPreferences
import storage.StoreMigration

object ContextNoOpFunction : (Context) -> List<StoreMigration<StoredPreferences>> {
	override fun invoke(it: Context): List<StoreMigration<StoredPreferences>> = emptyList()
}
