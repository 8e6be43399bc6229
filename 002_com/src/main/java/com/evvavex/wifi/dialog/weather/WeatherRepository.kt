/*
 * Hands the floating weather views whatever the shared WeatherCache singleton holds; it keeps no
 * state of its own.
 */
package com.evvavex.wifi.dialog.weather

import com.solvenix.server.ctsgiant.function.weather.WeatherCache
import nano.Weather.GetWeatherResponse

/**
 * The weather that the floating views show: the app's weather cache, fetched again after an hour.
 * Blocks on the request, so call it off the main thread. Null when no weather could be had.
 */
object WeatherRepository {

    fun latestWeather(): GetWeatherResponse? = WeatherCache.INSTANCE.weather
}
