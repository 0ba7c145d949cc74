package com.example.app.ads.helper.retrofit.model

import androidx.annotation.Keep

/**
 * The ApkVersion answer of the review API (app/api/ApiService.fetchForceUpdate). Nothing reads its
 * fields yet.
 */
@Keep
class ForceUpdateModel
