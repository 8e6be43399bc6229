/*
 * One package's line in a video scan: its name, an icon that may be null, the total bytes and its
 * videos, plus two flags, allSelected and showAll, that both start true.
 */
package app.callback

import android.graphics.drawable.Drawable

data class VideoEntry(
  val pkgName: String,
  val appName: String,
  val icon :Drawable?,
  val size:Long,
  var allSelected: Boolean = true,
  var showAll: Boolean = true,
  val videoList: ArrayList<VideoFileInfo>,
) {
  override fun toString(): String {
    return "QfVideoEntry(pkgName=" + pkgName + ", appName=" + appName + ", icon=" + icon + ", size=" + size +
        ", allSelected=" + allSelected + ", showAll=" + showAll + ", videoList=" + videoList + ")"
  }
}
