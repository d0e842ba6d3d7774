/*
 * Wraps VersionSource.getVersion() in an instance method, shared through the companion instance.
 */
package app.settings

import view.tree.VersionSource

class VersionProvider {

    fun getVersion(): Int {
        return VersionSource.getVersion()
    }

    companion object {
        @JvmField
        val instance = VersionProvider()
    }
}
