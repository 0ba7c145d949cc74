/*
 * Passes the Android context and the flag, core and app-settings data stores to DataStoreHolder in
 * that order, adding nothing else.
 */
package app.ads

import ads_mobile_sdk.AppSettingsDataStore
import ads_mobile_sdk.DataStoreHolder
import ads_mobile_sdk.FlagDataStore
import ads_mobile_sdk.SdkCoreDataStore
import android.content.Context

class SdkDataContext(
    context: Context,
    flagDataStore: FlagDataStore,
    sdkCoreDataStore: SdkCoreDataStore,
    appSettingsDataStore: AppSettingsDataStore,
) : DataStoreHolder(context, flagDataStore, sdkCoreDataStore, appSettingsDataStore)
