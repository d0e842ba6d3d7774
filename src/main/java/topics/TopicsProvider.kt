/*
 * Builds a Topics service only when the device is on Android R or later and VersionProvider
 * reports version 4 or higher; otherwise the factory returns null. Version 5 or above selects
 * TopicsManagerImpl, and exactly 4 selects LegacyTopicsManagerImpl. Both wrap the platform
 * TopicsManager. getTopics runs the backend call in a coroutine and hands it back as a future.
 */
package topics

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import app.settings.VersionProvider
import app.topics.GetTopicsRequest2
import app.topics.LegacyTopicsManagerImpl
import app.topics.Topics
import app.topics.TopicsManagerBase
import app.topics.TopicsManagerImpl
import concurrent.futures.asListenableFuture
import futures.ObservableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsProvider {
	companion object {
		fun createTopicsService(context: Context): TopicsProviderImpl? {
			val managerBase: TopicsManagerBase? = when {
				// For example, on R with version 3, neither branch matches, so the result is null.
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && VersionProvider.version() >= 5 -> {
					context.getSystemService(TopicsManager::class.java)
						.let(::TopicsManagerImpl)
				}

				Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && VersionProvider.version() == 4 -> {
					context.getSystemService(TopicsManager::class.java)
						.let(::LegacyTopicsManagerImpl)
				}

				else -> null
			}
			return when (managerBase) {
				null -> null
				else -> TopicsProviderImpl(backend = managerBase)
			}
		}
	}

	class TopicsProviderImpl(private val backend: TopicsManagerBase) : TopicsProvider() {
		fun getTopics(request: GetTopicsRequest2): ObservableFuture<Topics> {
			// Each call creates a new Main-dispatcher scope that is not stored or tied to a
			// lifecycle, so the returned future is the only handle to the work.
			return CoroutineScope(Dispatchers.Main)
				.async { backend.getTopics(request) }
				.asListenableFuture()
		}
	}
}
