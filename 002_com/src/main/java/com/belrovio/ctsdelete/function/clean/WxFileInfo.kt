package com.belrovio.ctsdelete.function.clean

import java.io.File

/**
 * 微信文件信息 对象
 */
data class WxFileInfo(
    var fileType: Int,
    var file: File,
    val fileSize: Long,
    val lastModified: Long,
    var isChecked: Boolean = true,
)
