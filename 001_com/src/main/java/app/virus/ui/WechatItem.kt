/*
 * Mutable state for one clean category, updated in place by WechatCleanViewModel.
 */
package app.virus.ui

data class WechatItem(
    val type: Int,
    var title: String = "",
    var size: Long = 0,
    var selectedSize: Long = 0,
    var desc: String = "",
    var isChecked: Boolean = true,
    var state: Int = 1
)
