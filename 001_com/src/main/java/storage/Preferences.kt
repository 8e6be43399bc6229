/*
 * Hands out the app's key-value pages. getInstance must run first. It fixes the context the pages
 * open on, taken from the running BaseApp or else from the given context. getStore then caches one
 * PrefsStore per page name, with a null name meaning the default page. The typed getters and
 * setters all go through the default page.
 */
package storage

import android.app.Application
import android.content.Context
import com.jalritec.module_base.BaseApp

/**
 * The app's key-value store, backed by SharedPreferences: one file per page. The functions on the
 * object itself read and write the default page.
 */
object Preferences {
    const val DEFAULT_PAGE = "page_default"

    private var context: Context? = null
    private var owner: BaseApp? = null
    private val stores = HashMap<String, PrefsStore>()

    /** Follows the running app: its stores are opened on the app's context. */
    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): Preferences {
        val app = BaseApp.getInstance()
        // Runs on the first call and again whenever BaseApp.getInstance() returns a different
        // object than last time, compared by identity, including null after a value.
        if (this.context == null || app !== owner) {
            owner = app
            // Before the Application is attached its getApplicationContext() fails, so it is kept
            // as it is.
            this.context = app ?: if (context is Application) context else context.applicationContext ?: context
            // The cached stores were built on the old context, so they are dropped and reopened on
            // demand.
            stores.clear()
        }
        return this
    }

    @Synchronized
    fun getStore(page: String?): PrefsStore {
        val name = page ?: DEFAULT_PAGE
        return stores.getOrPut(name) {
            // Throws IllegalStateException when getInstance has never set a context.
            PrefsStore(checkNotNull(context) { "Preferences.getInstance(context) was not called" }, name)
        }
    }

    val preferences: PrefsStore
        get() = getStore(DEFAULT_PAGE)

    fun getLong(key: String, defValue: Long): Long = preferences.getLong(key, defValue)

    /**
     * apply() updates the in-memory values at once and writes the file in the background.
     */
    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun put(key: String, value: Long) = putLong(key, value)

    fun getInt(key: String, defValue: Int): Int = preferences.getInt(key, defValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun put(key: String, value: Int) = putInt(key, value)

    fun getBoolean(key: String, defValue: Boolean): Boolean = preferences.getBoolean(key, defValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getString(key: String, defValue: String?): String? = preferences.getString(key, defValue)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
}
