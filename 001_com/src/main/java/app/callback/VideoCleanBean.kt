/*
 * The result of one video scan: the total bytes, the number of files, and the found videos grouped
 * by package name.
 */
package app.callback

import android.util.ArrayMap

data class VideoCleanBean(
  /**
  扫描的视频总大小
   */
  val totalSize:Long,

  /**
  扫描到多少份文件
   */
  var videoNum:Int,
  /**
  各个包名的列表
   */
  val videoInfoMap:ArrayMap<String,ArrayList<VideoFileInfo>>
) {
  override fun toString(): String {
    return "QfVideoCleanBean(totalSize=" + totalSize + ", videoNum=" + videoNum + ", videoInfoMap=" + videoInfoMap + ")"
  }
}
