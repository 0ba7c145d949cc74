/*
 * Keeps the generic type List<AllChild> so Gson can read a JSON array into that list.
 */
package com.ixsavo.control.universal.forall.tv.core.remote.activity

import com.google.gson.reflect.TypeToken
import com.ixsavo.control.universal.forall.tv.core.model.AllChild

class AllChildTypeToken internal constructor() : TypeToken<List<AllChild>>() {
}
