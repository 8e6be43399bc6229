/*
 * Scans installed non-system apps on a background dispatcher, sends each one's package name, label
 * and version name to a remote check, and keeps the package names that the response lists in
 * memory. Progress for each app is pushed through liveScanProgress, and a successful scan is
 * marked by posting the current time to lastScanTime. doStartScan must finish storing
 * dangerPackages before doLoadDanger or doOptimize can report anything; if called earlier, they
 * post empty lists. Each failed or empty scan step posts null to liveDangerResults instead.
 */
package com.solvenix.server.ctsgiant.function.antivirus.viewmodel

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.appinfo.AppInfo
import app.bootstrap.AppGlobals
import com.solvenix.server.ctsgiant.function.antivirus.data.XFAppDangerInfo
import com.solvenix.server.ctsgiant.function.util.PackageInfoUtils
import com.lbe.matrix.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nano.CheckVirus
import app.antivirus.ui.AppPackageHelper

class XFAntiViewModel : ViewModel() {

    /**
     * Holds the package names from the last scan whose response listed at least one; stays null
     * until then, and later failed scans leave it unchanged.
     */
    private var dangerPackages: List<String>? = null

    /**
     * Gets one label-and-icon pair per non-system app, posted from the background thread, so
     * observers receive it on the main thread.
     */
    private val _scanProgress = MutableLiveData<AppInfo>()
    val liveScanProgress: MutableLiveData<AppInfo> get() = _scanProgress

    private val _dangerLiveData: MutableLiveData<List<XFAppDangerInfo>> = MutableLiveData()
    val liveDangers get() = _dangerLiveData

    /**
     * Receives null on every scan failure or empty result, and the message-bearing list from
     * doOptimize.
     */
    private val _dangerResults: MutableLiveData<List<XFAppDangerInfo>> = MutableLiveData()
    val liveDangerResults get() = _dangerResults

    val lastScanTime = MutableLiveData<Long?>()

    val lastKillTime = MutableLiveData<Long?>()

    /**
     * Blocks its thread for 100 ms per installed package, so it must run off the main thread; with
     * 50 packages, the loop alone takes about 5 seconds.
     */
    private fun doScan() {
        try {
            log("doScan")
            val installedApps = AppPackageHelper.INSTANCE.installed() //获取本机应用程序
            log("installedApps:${installedApps}")
            if (installedApps == null || installedApps.isEmpty()) {
                postDangerResults()
                return
            }
            val appInfos = ArrayList<CheckVirus.AppInfo>()
            for (packageInfo in installedApps) {
                SystemClock.sleep(100)
                // Null entries and system-installed packages are neither sent nor reported as
                // progress.
                if (packageInfo != null && !AppPackageHelper.INSTANCE.isSystemInstalled(packageInfo)) {
                    val appInfo = CheckVirus.AppInfo()
                    appInfo.packageName = packageInfo.packageName
                    // A missing label or version name is sent as an empty string.
                    appInfo.appName = PackageInfoUtils.getAppLabel(packageInfo.packageName) ?: ""

                    appInfo.versionName = packageInfo.versionName ?: ""

                    appInfos.add(appInfo)
                    _scanProgress.postValue(
                        AppInfo(
                            PackageInfoUtils.getAppLabel(packageInfo.packageName),
                            PackageInfoUtils.getAppIcon(packageInfo.packageName)
                        )
                    )
                }
            }
            log("list:${appInfos}")
            // If every installed app is a system app, no request is made.
            if (appInfos.isEmpty()) {
                postDangerResults()
                return
            }
            val checkVirusRequest = CheckVirus.CheckVirusRequest()
            checkVirusRequest.apps = appInfos.toTypedArray()
            val httpResult =
                sendScanRequest(checkVirusRequest)
            log("response:${httpResult}")

            // Either the wrapper or the value taken from it can be null, and either ends the scan
            // with a null result.
            if (httpResult == null) {
                postDangerResults()
                return
            }
            val response = httpResult.b()
            if (response == null) {
                postDangerResults()
                return
            }
            val dangers = response.results
            if (dangers == null || dangers.isEmpty()) {
                postDangerResults()
                return
            }
            val dangerList = mutableListOf<String>()
            for (danger in dangers) {
                dangerList.add(danger)
            }
            dangerPackages = dangerList
            // Success posts no danger list; observers learn of it only through this timestamp and
            // must then call doLoadDanger or doOptimize.
            lastScanTime.postValue(System.currentTimeMillis())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            postDangerResults()
        }
    }

    /**
     * Any throwable from the call is caught and turned into null, so doScan treats it like an
     * empty response.
     */
    fun sendScanRequest(request: CheckVirus.CheckVirusRequest): HttpClient.e<CheckVirus.CheckVirusResponse>? =
        try {
            HttpClient.h(
                AppGlobals.app,
                "https://api.scanner.example/cm/check-virus",
                request,
                CheckVirus.CheckVirusResponse::class.java
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

    /**
     * The null default lets each early exit in doScan report "no result" with a bare call.
     */
    private fun postDangerResults(dangers: List<XFAppDangerInfo>? = null) {
        liveDangerResults.postValue(dangers)
    }

    fun doLoadDanger() {
        viewModelScope.launch(Dispatchers.Default) {
            val dangers = ArrayList<XFAppDangerInfo>()
            // Reads the field once into a local, so a scan that replaces it meanwhile cannot
            // change the list being iterated.
            val dangerApps = dangerPackages
            if (!dangerApps.isNullOrEmpty()) {
                dangerApps.forEach { pkgName ->
                    val dangerInfo =
                        XFAppDangerInfo(appPkgName = pkgName)
                    dangers.add(dangerInfo)
                }
            }
            // Posts an empty list, never null, when no scan has stored any packages.
            liveDangers.postValue(dangers)
        }
    }

    // No-op logger.
    private fun log(message: String) {
    }

    /**
     * 优化
     */
    fun doOptimize() {
        viewModelScope.launch(Dispatchers.Default) {
            // Waits a fixed 3000 ms before building the results.
            delay(3000)
            val dangers = ArrayList<XFAppDangerInfo>()
            val dangerApps = dangerPackages
            if (!dangerApps.isNullOrEmpty()) {
                dangerApps.forEach { pkgName ->
                    val dangerInfo = XFAppDangerInfo(
                        appPkgName = pkgName,
                        msg = "${
                            PackageInfoUtils.getAppLabel(pkgName)
                        }需要卸载，请尽快处理"
                    )
                    dangers.add(dangerInfo)
                }
            }
            // Shares a target with scan failures, but always posts a non-null list, which is empty
            // when nothing is stored.
            postDangerResults(dangers)
        }
    }

    /***
     * 扫描
     */
    fun doStartScan() {
        viewModelScope.launch(Dispatchers.Default) {
            doScan()
        }
    }

}
