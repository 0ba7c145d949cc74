package com.ixsavo.control.universal.forall.tv.db

import java.io.Serializable

/**
 * All fields are nullable and default to null, so an entry can be built empty and filled in later;
 * Serializable lets it travel in an Intent extra.
 */
data class RecentRemote(
    var remoteId: String? = null,
    var remoteIndex: String? = null,
    var remoteName: String? = null,
    var remoteCompanyName: String? = null,
    var remoteCategory: String? = null

) : Serializable
