package app.ads

interface CapturedGroupFetcher {
    suspend fun fetchRaw(): Any?

    suspend fun fetchAlternate(): Any?

    // First capture group of the fetched text; null when nothing was fetched or nothing matched
    suspend fun extractGroup(): String? {
        val a = fetchRaw()
        // A non-string result makes this cast throw, not return null.
        val s = a as String? ?: return null
        // Index 1 is the first capture group; index 0 would be the whole match.
        return CapturePatterns.regex.find(s)?.destructured?.match?.groupValues?.get(1)
    }
}
