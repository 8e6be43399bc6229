package com.belrovio.ctsdelete.function.main

/**
 * 功能项目
 */
data class FuncItem(
    val id: Int,
    var bgRes: Int,
    var desc1: String,
    var desc2: String
)
