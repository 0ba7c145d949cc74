/*
 * Gson type token preserving List<AllChild> as the target type when deserialising.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity

import com.google.gson.reflect.TypeToken
import com.ixsavo.control.universal.forall.tv.aaKhichdi.model.AllChild

class WifiChildTypeToken internal constructor() : TypeToken<List<AllChild>>()
