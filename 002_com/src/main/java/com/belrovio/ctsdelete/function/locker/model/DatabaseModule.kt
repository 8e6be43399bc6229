/*
 * Process-wide singleton wrapping the Room database "applocker.db": init builds it and its DAOs on
 * a background dispatcher, and every other method runs its DAO call in a GlobalScope coroutine.
 * The DAO fields are lateinit and set asynchronously, so init must be called and its build
 * finished before any query or write, or the access throws.
 */
package com.belrovio.ctsdelete.function.locker.model

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import coroutine.AppDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DatabaseModule private constructor() {
    private lateinit var db: LockerDatabase
    private lateinit var appsDao: LockedAppDao
    lateinit var patternDao: PatternDao

    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context

        GlobalScope.launch(AppDispatchers.background()) {
            db = Room.databaseBuilder(
                context,
                LockerDatabase::class.java, "applocker.db"
            ).build()

            appsDao = db.lockedAppDao()
            patternDao = db.patternDao()

        }

    }

    private val lockedApps = MutableLiveData<List<LockedAppEntity>>()
    /**
     * Returns the same LiveData on each call and posts a fresh full list to it once the background
     * query completes, so observers see the previous value, or none, until then.
     */
    fun getLockedApps(): LiveData<List<LockedAppEntity>> {
        GlobalScope.launch(AppDispatchers.background()) {
            lockedApps.postValue(appsDao.getAll())
        }
        return lockedApps
    }

    fun getLockedAppsSync(): List<LockedAppEntity> {
        // Blocking read that throws when called on the main thread, so callers must already be on
        // a worker thread.
        if (Looper.getMainLooper().thread == Thread.currentThread())
            throw Exception("can not access database on main thread")
        else return appsDao.getAll()
    }

    fun lockApp(app: LockedAppEntity) {
        GlobalScope.launch(AppDispatchers.background()) {
            appsDao.insert(app)
        }
    }

    fun lockApps(apps: List<LockedAppEntity>) {
        GlobalScope.launch(AppDispatchers.background()) {
            appsDao.insertAll(apps)
        }
    }

    fun unlockApp(packageName: String) {
        GlobalScope.launch(AppDispatchers.background()) {
            appsDao.delete(packageName)
        }
    }

    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DatabaseModule()
        }

        val instance get() = lazyInstance.value
    }
}
