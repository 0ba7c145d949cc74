/*
 * Passes an InitializationTaskProvider to the mz0 superclass constructor and adds no members.
 */
package app.ads

import ads_mobile_sdk.mz0

class InitializationTaskAdapter(initializationTaskProvider: InitializationTaskProvider) : mz0(initializationTaskProvider)
