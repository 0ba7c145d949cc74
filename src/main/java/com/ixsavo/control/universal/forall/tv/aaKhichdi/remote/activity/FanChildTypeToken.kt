/*
 * Gson type token that keeps the generic List<AllChild> type for deserialising.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity

import com.google.gson.reflect.TypeToken
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild

class FanChildTypeToken internal constructor() : TypeToken<List<AllChild>>()
