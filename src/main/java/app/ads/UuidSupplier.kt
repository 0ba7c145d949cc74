/*
 * Provider whose get returns a new random UUID string on each call.
 */
package app.ads

import java.util.UUID

class UuidSupplier : Provider {
    override fun get(): Any {
        val uuid = UUID.randomUUID().toString()
        return TypeCasts.checkNotNull(uuid)
    }
}
