package refresh

/**
 * Told when a list row changed underneath its screen (e.g. a download finished).
 */
interface RefreshListener {
    fun onRefresh()
}
