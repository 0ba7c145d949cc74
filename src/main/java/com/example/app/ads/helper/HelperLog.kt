package com.example.app.ads.helper

import com.example.app.ads.helper.utils.AdLogger

/** Debug log of the helper library, silenced with AdLogger's switch. */
fun logDebug(tag: String, message: String) = AdLogger.debug(tag, message)
