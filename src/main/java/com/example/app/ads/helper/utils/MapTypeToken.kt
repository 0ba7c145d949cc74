/*
 * Carries the generic type Map<String, Any> so Gson can deserialize JSON into it.
 */
package com.example.app.ads.helper.utils

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Any>>()
