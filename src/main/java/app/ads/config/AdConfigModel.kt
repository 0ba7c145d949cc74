/*
 * Holds one placement's ad settings; mergePriorityConfigs fills the two nullable fields when null.
 */
package app.ads.config

data class AdConfigModel @JvmOverloads constructor(
    val isShowAdRemoteFlag: Boolean? = null,
    val googlePriority: List<Int>? = null,
    val adIdList: List<String> = emptyList(),
    val adType: Int = 1,
    val natAdList: List<String> = emptyList()
)
