/*
 * Wraps one SharedPreferences file as a page and adds typed extras. Every SharedPreferences call
 * passes straight to the file, which opens in private mode on first use. Bytes are stored as
 * Base64 text and an Interval as one comma-separated string, each under a single key and written
 * with apply().
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

/**
 * One page of the app's key-value store: the SharedPreferences file named after the page. The file
 * is opened on first use, so a store can be made before the context is ready.
 */
class PrefsStore(private val context: Context, val name: String) : SharedPreferences {

    /**
     * The lazy delegate is synchronized, so threads racing on first use still open the file once.
     */
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences(name, Context.MODE_PRIVATE) }

    /**
     * A time window kept under one key: it is expired once [delay] ms have passed since it was
     * stored ([since]); [interval] is the window's length as given.
     */
    class Interval(val interval: Long, val delay: Long, val since: Long) {
        /**
         * Example: stored at time 1000 with a delay of 30000, it counts as expired from 31000 on.
         */
        fun isExpired(): Boolean = System.currentTimeMillis() - since >= delay
    }

    override fun getAll(): MutableMap<String, *> = prefs.all

    override fun getString(key: String?, defValue: String?): String? = prefs.getString(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        prefs.getStringSet(key, defValues)

    override fun getInt(key: String?, defValue: Int): Int = prefs.getInt(key, defValue)

    override fun getLong(key: String?, defValue: Long): Long = prefs.getLong(key, defValue)

    override fun getFloat(key: String?, defValue: Float): Float = prefs.getFloat(key, defValue)

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    override fun contains(key: String?): Boolean = prefs.contains(key)

    override fun edit(): SharedPreferences.Editor = prefs.edit()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        prefs.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)

    /** Bytes are kept as Base64 text. */
    fun getBytes(key: String, defValue: ByteArray?): ByteArray? {
        val text = prefs.getString(key, null) ?: return defValue
        // Text that is not valid Base64 makes decode throw IllegalArgumentException.
        return Base64.decode(text, Base64.NO_WRAP)
    }

    fun putBytes(key: String, value: ByteArray?) {
        // A null value passes null to putString, which removes the key, so later reads return
        // defValue.
        prefs.edit().putString(key, value?.let { Base64.encodeToString(it, Base64.NO_WRAP) }).apply()
    }

    /** Null when nothing is stored under [key]. */
    fun getInterval(key: String): Interval? {
        // Stored as "interval,delay,since". A value with any other number of parts reads as null,
        // and a non-numeric part throws NumberFormatException.
        val parts = prefs.getString(key, null)?.split(",") ?: return null
        if (parts.size != 3) return null
        return Interval(parts[0].toLong(), parts[1].toLong(), parts[2].toLong())
    }

    fun putInterval(key: String, intervalMs: Long, delayMs: Long) {
        // since is the time of this write, so storing the same key again restarts the window.
        prefs.edit().putString(key, "$intervalMs,$delayMs,${System.currentTimeMillis()}").apply()
    }
}
