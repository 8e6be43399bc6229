/*
 * Describes one found video file: its package and label, byte size, file name, last-modified time
 * in epoch milliseconds and path. isChecked starts true, so a scanned file is marked for deletion
 * until it is unchecked; videoType defaults to 1.
 */
package app.callback

data class VideoFileInfo(
  /**
   视频来源
   */
  val source:String ,

  /**
   * 包名
   */
 val videoPkgName:String,

  /**
   * 应用名称
   */
 val videoPkgLabel:String,

  /**
   是否被选中
   */
  var isChecked: Boolean = true,
  /**
   视频大小
   */
  val size:Long ,

  val title:String,
  /**
   视频更新时间
   */
  val updateTime:Long ,
  /**
   视频路径
   */
  val url:String,
  /**
   视频类型
   */
   val videoType:Int = 1,
) {
  override fun toString(): String {
    return "QfMobileShortVideoInfo(source=" + source + ", videoPkgName=" + videoPkgName + ", videoPkgLabel=" +
        videoPkgLabel + ", hasChecked=" + isChecked + ", size=" + size + ", title=" + title + ", updateTime=" +
        updateTime + ", url=" + url + ", videoType=" + videoType + ")"
  }
}
