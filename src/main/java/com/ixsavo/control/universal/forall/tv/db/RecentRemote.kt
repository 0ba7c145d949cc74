/*
 * Bundles one remote's nullable id, index, name, company and category as Serializable, mutable
 * fields exposed directly to Java through @JvmField.
 */
package com.ixsavo.control.universal.forall.tv.db

import java.io.Serializable

data class RecentRemote(
    @JvmField var remoteId: String? = null,
    @JvmField var remoteIndex: String? = null,
    @JvmField var remoteName: String? = null,
    @JvmField var remoteCompanyName: String? = null,
    @JvmField var remoteCategory: String? = null

) : Serializable
