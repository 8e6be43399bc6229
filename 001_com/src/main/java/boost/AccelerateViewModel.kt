/*
 * startBoost runs on the IO dispatcher in viewModelScope. It asks recentUserApps for the packages
 * used during the last day, minus this app and system apps, and calls killBackgroundProcesses on
 * each one. The running count is posted after every success. A package that throws
 * SecurityException is skipped without being counted, and a final post delivers the total.
 */
package boost

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvenix.server.ctsgiant.utils.SystemInfoUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One-key boost: stops the background processes of the user apps used during the last day (found
 * through usage access, which the page asks for first).
 */
class AccelerateViewModel : ViewModel() {
    private val progress = MutableLiveData<Int>()

    /** The number of apps stopped so far. */
    fun getProgress(): LiveData<Int> = progress

    fun startBoost(context: Context) {
        // Captures the application context, so the coroutine holds no reference to the calling
        // activity.
        val appContext = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var stopped = 0
            for (pkg in recentUserApps(appContext)) {
                try {
                    am.killBackgroundProcesses(pkg)
                    // postValue from a worker thread: when several posts land before the main
                    // thread runs, observers may see only the latest count.
                    stopped++
                    progress.postValue(stopped)
                } catch (e: SecurityException) {
                }
            }
            // Also fires with 0 when no package qualifies, so observers always get an end value.
            progress.postValue(stopped)
        }
    }

    private fun recentUserApps(context: Context): List<String> {
        // A missing service or a null query result gives an empty list, and the boost then stops
        // nothing.
        val usm = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager ?: return emptyList()
        val now = System.currentTimeMillis()
        // The window is the 24 hours before now; with now at 90,000,000 ms, the start is 3,600,000
        // ms.
        val stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - TimeUnit.DAYS.toMillis(1), now)
            ?: return emptyList()
        val pm = context.packageManager
        // distinct removes a package that appears in several daily buckets. A package that is no
        // longer installed throws NameNotFoundException and is dropped.
        return stats.map { it.packageName }.distinct().filter { pkg ->
            pkg != context.packageName && try {
                !SystemInfoUtils.isSystemApp(pm.getApplicationInfo(pkg, 0))
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
