/*
 * Deletes one scanned garbage entry according to its type. Cache and leftover-data entries delete
 * each checked child's directory, or the parent catalog when there are no children. System
 * app-cache children instead trigger one reflective request for the system to free storage. Ad
 * entries delete their checked children or catalog. APK entries delete a single file. The "other"
 * type scans MediaStore on a background thread while the caller waits up to two seconds. Failures
 * are swallowed and the method returns true on every path.
 */
package com.torsavio.library.function.clean.garbage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.ConditionVariable;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solvenix.server.ctsgiant.function.clean.garbage.lib.XFGcType;
import com.solvenix.server.ctsgiant.utils.DocumentFileUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/** 垃圾清理者。 */
public class GarbageCleaner {

  /**
   * Returns true for null input, a null type and every handled type, so callers can't tell whether
   * deletion succeeded.
   */
  public static Boolean cleanGarbage(Context context, GarbageInfoLevelOne garbageInfo) {
    if (garbageInfo == null || garbageInfo.getGarbageType() == null) {
      return true;
    }
    switch (garbageInfo.getGarbageType()) {
      case TYPE_CACHE:
      case TYPE_REMAIN_DATA:
        // Ensures several checked system-cache children produce at most one freeStorage request
        // per call.
        boolean isRequestFreeStorage = false;
        if (garbageInfo.getSubGarbages() != null && garbageInfo.getSubGarbages().size() > 0) {
          for (int i = 0; i < garbageInfo.getSubGarbages().size(); i++) {
            GarbageInfoLevelTwo garbageInfoLevelTwo =
                garbageInfo.getSubGarbages().get(i);
            if (garbageInfoLevelTwo.isChecked()) {
              // Each child's exception is caught on its own, so one failing path doesn't stop the
              // rest.
              try {
                // Children of any other type are treated as on-disk directories and removed
                // through GarbageFileUtils.
                if (XFGcType.TYPE_APP_CACHE_IN_SYSTEM != garbageInfoLevelTwo.getGarbageType()) {
                  File filePath = new File(garbageInfoLevelTwo.getFilecatalog());
                  GarbageFileUtils.deleteDirectory(context, filePath);
                } else {
                  if (!isRequestFreeStorage) {
                    requestFreeStorage(context);
                    isRequestFreeStorage = true;
                  }
                }
              } catch (Exception e) {
              }
            }
          }
        } else {
          // 没有子项时直接删除整个垃圾目录
          try {
            // Without children the whole catalog directory is removed, whatever its check state.
            GarbageFileUtils.deleteDirectory(context, new File(garbageInfo.getGarbageCatalog()));
          } catch (Exception e) {
          }
        }
        break;
      case TYPE_AD:
        if (garbageInfo.getSubGarbages() != null && garbageInfo.getSubGarbages().size() > 0) {
          for (GarbageInfoLevelTwo garbageInfoLevelTwo : garbageInfo.getSubGarbages()) {
            if (garbageInfoLevelTwo.isChecked()) {
              try {
                GarbageFileUtils.deleteDirectory(context, new File(garbageInfoLevelTwo.getFilecatalog()));
              } catch (Exception e) {
              }
            }
          }
        } else {
          try {
            GarbageFileUtils.deleteDirectory(context, new File(garbageInfo.getGarbageCatalog()));
          } catch (Exception e) {
          }
        }
        break;
      case TYPE_APK:
        // The result of File.delete is not checked.
        File file = new File(garbageInfo.getGarbageCatalog());
        // 删除APK垃圾，这里不用工具类进行删除，而是直接通过File类进行删除
        file.delete();
        if (file.exists() && file.getPath().contains("sdcard1")) {
          String sdCardTreeStr = "";
          if (!TextUtils.isEmpty(sdCardTreeStr)) {
            Uri uri = Uri.parse(sdCardTreeStr);
            DocumentFileUtils.INSTANCE.deleteFile(file, uri, context);
          }
        }
        break;
      case TYPE_OTHER:
        // The worker opens this condition in its finally block, so the waiting caller wakes as
        // soon as the scan ends, even after an error.
        final ConditionVariable condition = new ConditionVariable();
        new Thread() {
          @Override
          public void run() {
            super.run();
            Uri filesUri = MediaStore.Files.getContentUri("external");
            ContentResolver contentResolver = context.getContentResolver();
            Cursor c = null;
            try {
              // Selects MediaStore file rows whose _data path contains "cache" or ".thumbnails",
              // or whose _data equals 0.
              String query = "_data like '%cache%' or _data like '%.thumbnails%' or _data == 0 ";
              c = contentResolver.query(filesUri, new String[] {"_data", "_size"}, query, null, null);
              if (c != null && c.moveToFirst()) {
                do {
                  try {
                    String filePath = c.getString(0);
                    File file = new File(filePath);
                    // 删除数据库中该对应的Path。
                    contentResolver.delete(filesUri, "_data=?", new String[] {filePath});
                    if (file.exists()) {
                        if (file.isDirectory()) {
                            GarbageFileUtils.deleteDirectory(context, file);
                        } else {
                            file.delete();
                            if (file.exists() && file.getPath().contains("sdcard1")) {
                                String sdCardTreeStr = "";
                                if (!TextUtils.isEmpty(sdCardTreeStr)) {
                                    Uri uri = Uri.parse(sdCardTreeStr);
                                    DocumentFileUtils.INSTANCE.deleteFile(file, uri, context);
                                }
                            }
                        }
                    }
                  } catch (Throwable e) {
                  }
                } while (c.moveToNext());
              }
            } catch (Exception e) {
            } finally {
              if (c != null) {
                c.close();
              }
              condition.open();
            }
          }
        }.start();
        // Waits at most 2000 ms; a longer scan keeps running on its thread after this method has
        // returned.
        condition.block(TimeUnit.SECONDS.toMillis(2));
        break;
    }
    return true;
  }

  /**
   * 通过反射请求系统释放存储空间
   *
   * @param context
   */
  public static void requestFreeStorage(Context context) {
    try {
      PackageManager pm = context.getPackageManager();
      Method freeStorageAndNotifyMethod =
          pm.getClass()
              .getMethod(
                  "freeStorageAndNotify",
                  new Class[] {Long.TYPE, IPackageDataObserver.class});
      // Asks for the volume's total size minus one byte to be freed, which is every byte but one.
      // For example, a 64 GB volume yields a request for 64 GB minus one byte. The completion
      // callback is empty and any reflection failure is swallowed.
      freeStorageAndNotifyMethod.invoke(
          pm,
          getTotalStorageBytes() - 1,
          new IPackageDataObserver.Stub() {
            public void onRemoveCompleted(String packageName, boolean succeeded) {}
          });
    } catch (Exception e) {
    }
  }

  public static long getTotalStorageBytes() {
    StatFs rootDirStatFs = new StatFs(Environment.getDataDirectory().getPath());
    // Both factors are widened to long before multiplying. For example, 15,000,000 blocks of 4096
    // bytes is 61,440,000,000, which would overflow an int.
    long totalStorageSize = (long) rootDirStatFs.getBlockCount() * (long) rootDirStatFs.getBlockSize();
    return totalStorageSize;
  }
}
