/*
 * Builds, off the main thread, a list of launchable installed apps flagged by whether each is
 * already stored in the locked-app database, plus a list of messaging and social packages that are
 * installed but not stored. Each fetch launches on GlobalScope, holds fetchLock, queries the
 * package manager and rebuilds the shared lists on Default, then switches to Main to publish them
 * into LiveData. The lists are cleared and refilled in place on every fetch. The risk list depends
 * on buildAppList having refreshed appItems and storedEntries first. One lazily created instance
 * is exposed through the companion.
 */
package com.belrovio.ctsdelete.function.locker.controller

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.belrovio.ctsdelete.function.locker.model.AppData
import com.belrovio.ctsdelete.function.locker.model.DatabaseModule
import com.belrovio.ctsdelete.function.locker.model.LockedAppEntity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

class AppDataProvider {

    private var loading: Boolean = false
    /**
     * Holds a reference to appItems itself, which the next fetch clears and refills in place.
     */
    private val installedAppsLiveData = MutableLiveData<List<AppData>>()
    private val riskPackagesLiveData = MutableLiveData<List<String>>()

    private var appItems = mutableListOf<AppData>()
    private var riskPackages = mutableListOf<String>()
    /**
     * Deduplicated and kept in first-seen order; collectCommunicationPackages clears and refills
     * it.
     */
    private val communicationPackages = mutableListOf<String>()
    /**
     * Snapshot of the locked-app table, reloaded at the start of each buildAppList; containsStored
     * reads it.
     */
    private var storedEntries: List<LockedAppEntity> = ArrayList()
    /** Held by each fetch from its first read of the shared lists until it has published them. */
    private val fetchLock = Mutex()

    /**
     * Returns each package with an activity that resolves the action for a URI of the given
     * scheme. A package is listed once even if several of its activities match.
     */
    private fun queryPackagesForIntent(context: Context, action: String, scheme: String): List<String> =
        mutableListOf<String>().also { result ->
            val query = Intent(action, Uri.fromParts(scheme, "", null))
            context.packageManager.queryIntentActivities(query, 0).forEach { info ->
                if (!result.contains(info.activityInfo.packageName)) {
                    result.add(info.activityInfo.packageName)
                }
            }
        }

    @SuppressLint("WrongConstant")
    suspend fun collectCommunicationPackages(context: Context) {
        // Clearing first keeps repeated fetches from accumulating entries.
        communicationPackages.clear()
        val moreMessageSchemes = listOf(
            "smsto",
            "mailto",
            "sms",
            "mms",
            "mmsto",
            "fb-messenger-sametask",
        )

        // These are added whether or not they are installed. updateRiskPackages later keeps only
        // those that appear among appItems.
        val manualMatchList = listOf(
            "com.sina.weibo",
            "com.tencent.mm",
            "com.weico.international",
            "com.tencent.qqlite",
            "com.tencent.mobileqq",
            "com.tencent.mobileqqi",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.facebook.mlite",
            "com.instagram.android",
            "jp.naver.line.android",
            "com.twitter.android",
            "org.telegram.messenger",
        )

        moreMessageSchemes.forEach { scheme ->
            queryPackagesForIntent(context, Intent.ACTION_SENDTO, scheme).forEach { pkg ->
                if (!communicationPackages.contains(pkg)) {
                    communicationPackages.add(pkg)
                }
            }
        }

        manualMatchList.forEach { pkg ->
            if (!communicationPackages.contains(pkg)) {
                communicationPackages.add(pkg)
            }
        }
    }

    /**
     * Both fetch methods run this on Default, each under fetchLock, so rebuilding the shared list
     * is serialized on this instance.
     */
    @Synchronized
    private fun buildAppList(list: List<ResolveInfo>, context: Context, items: MutableList<AppData>) {
        // The caller's list is emptied, so anything it held before is discarded.
        items.clear()
        // A synchronous database read, which both callers make on Dispatchers.Default.
        storedEntries = DatabaseModule.instance.getLockedAppsSync()

        for (resolveInfo in list) {
            val packageName = resolveInfo.activityInfo.packageName
            // The app never lists itself.
            if (packageName == context.packageName) {
                continue
            }
            // Simple class name of the launcher activity
            val activityClass = resolveInfo.activityInfo.name.substring(
                resolveInfo.activityInfo.name.lastIndexOf(".") + 1
            )
            // For activity com.example.app.MainActivity in package com.example.app, the second
            // argument becomes "com.example.app/MainActivity".
            val appData = AppData(
                resolveInfo.loadLabel(context.packageManager).toString(),
                "$packageName/$activityClass",
                resolveInfo.loadIcon(context.packageManager),
            )

            // An app is marked selected if any stored entity's packageName equals its pkgName.
            // Later matches leave it true.
            storedEntries.forEach { entity ->
                if (entity.packageName == appData.pkgName) {
                    appData.selected = true
                }
            }
            items.add(appData)
        }
    }

    /**
     * A linear scan of the current snapshot that matches on packageOnly.
     */
    private fun containsStored(pkg: String): Boolean {
        storedEntries.forEach { entity ->
            if (entity.packageOnly == pkg) {
                return true
            }
        }
        return false
    }

    /**
     * Keeps each communication package that matches an app's packageOnly and has no stored entry.
     * For example, an installed, unstored com.tencent.mm is kept, while a stored or uninstalled
     * one is dropped. The order follows communicationPackages.
     */
    private fun updateRiskPackages() {
        riskPackages.clear()
        for (pkg in communicationPackages) {
            for (item in appItems) {
                if (pkg == item.packageOnly && !containsStored(item.packageOnly)) {
                    riskPackages.add(pkg)
                    // Stopping at the first match keeps duplicate app entries from adding the same
                    // package twice.
                    break
                }
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun fetchInstallApps(context: Context) {
        GlobalScope.launch {
            // The lock also covers the Main publish, so another fetch cannot clear the lists while
            // they are being handed out.
            fetchLock.withLock {
                withContext(Dispatchers.Default) {
                    collectCommunicationPackages(context)
                    val launcherIntent = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
                    val installedApps = context.packageManager.queryIntentActivities(launcherIntent, 0)
                    buildAppList(installedApps, context, appItems)
                }

                // Setting LiveData.value requires the main thread.
                withContext(Dispatchers.Main) {
                    loading = false
                    installedAppsLiveData.value = appItems
                }
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun fetchRiskApps(context: Context) {
        GlobalScope.launch {
            fetchLock.withLock {
                withContext(Dispatchers.Default) {
                    collectCommunicationPackages(context)
                    val launcherIntent = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
                    val installedApps = context.packageManager.queryIntentActivities(launcherIntent, 0)
                    buildAppList(installedApps, context, appItems)
                    // This must follow buildAppList, because it reads the appItems and
                    // storedEntries just rebuilt.
                    updateRiskPackages()
                }

                withContext(Dispatchers.Main) {
                    loading = false
                    // The risk list is published before the app list.
                    riskPackagesLiveData.value = riskPackages
                    installedAppsLiveData.value = appItems
                }
            }
        }
    }

    companion object {
        /**
         * The first access creates the instance once, even from several threads.
         */
        val instance: AppDataProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppDataProvider() }
    }
}
