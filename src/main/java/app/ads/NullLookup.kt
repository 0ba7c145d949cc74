package app.ads

/**
 * A lookup that never resolves any name.
 */
class NullLookup : Lookup {
    /**
     * Always null, so callers get the unresolved result for every name.
     */
    override fun lookup(name: String): LookupValue? = null
}
