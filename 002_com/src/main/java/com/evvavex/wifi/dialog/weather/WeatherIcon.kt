/*
 * Turns a weather phenomenon code string into an icon drawable and a background drawable, using
 * two separate when tables. Both tables match whole strings, so "1" or " 01" falls to else, which
 * gives the sunny icon and the sun background. The backgrounds group codes more broadly than the
 * icons. For example, "09" gets the heavy-rain icon with the rain background, while "10" gets the
 * same icon with the storm background.
 */
package com.evvavex.wifi.dialog.weather

import com.evvavex.wifi.dialog.R

/**
 * Icon and background for a weather phenomenon code ("00" clear, "01" cloudy, "02" overcast,
 * "03" shower, "07" light rain, "14" light snow, "53" haze, ...). Unknown codes show clear weather.
 */
object WeatherIcon {

    /**
     * "00" has no branch of its own, so it reaches else, just like an unknown code. Both tables
     * list the same set of codes, so a code falls back in both or in neither; keep them in step
     * when adding one.
     */
    fun iconRes(code: String): Int = when (code) {
        "01" -> R.drawable.qf_sq_ic_weather_cloudy
        "02" -> R.drawable.qf_sq_ic_weather_overcast
        "03" -> R.drawable.qf_sq_ic_weather_shower
        "04" -> R.drawable.qf_sq_ic_weather_thundershower
        "05" -> R.drawable.qf_sq_ic_weather_thundershowerwithhail
        "06", "19" -> R.drawable.qf_sq_ic_weather_sleet
        "07" -> R.drawable.qf_sq_ic_weather_lightrain
        "08", "21", "301" -> R.drawable.qf_sq_ic_weather_moderaterain
        "09", "10", "11", "12", "22", "23", "24", "25" -> R.drawable.qf_sq_ic_weather_heavyrain
        "13", "14" -> R.drawable.qf_sq_ic_weather_lightsnow
        "15", "26", "302" -> R.drawable.qf_sq_ic_weather_moderatesnow
        "16", "17", "27", "28" -> R.drawable.qf_sq_ic_weather_heavysnow
        "18", "57" -> R.drawable.qf_sq_ic_weather_heavyfog
        "32", "49", "58" -> R.drawable.qf_sq_ic_weather_densefog
        "20", "31" -> R.drawable.qf_sq_ic_weather_sandstorm
        "29", "30" -> R.drawable.qf_sq_ic_weather_dust
        "53", "54", "55", "56" -> R.drawable.qf_sq_ic_weather_haze
        else -> R.drawable.qf_sq_ic_weather_sunny
    }

    /**
     * Thunder codes "04" and "05" get the lighting background. Fog codes "18", "32", "49", "57"
     * and "58" share the smog background with the haze codes.
     */
    fun backgroundRes(code: String): Int = when (code) {
        "01", "02" -> R.drawable.qf_sq_bg_weather_cloudy
        "03", "07", "08", "09", "19", "21", "22", "23", "301" -> R.drawable.qf_sq_bg_weather_rain
        "10", "11", "12", "24", "25" -> R.drawable.qf_sq_bg_weather_storm
        "04", "05" -> R.drawable.qf_sq_bg_weather_lighting
        "06", "13", "14", "15", "16", "17", "26", "27", "28", "302" -> R.drawable.qf_sq_bg_weather_snow
        "20", "29", "30", "31" -> R.drawable.qf_sq_bg_weather_sandstorm
        "18", "32", "49", "53", "54", "55", "56", "57", "58" -> R.drawable.qf_sq_bg_weather_smog
        else -> R.drawable.qf_sq_bg_weather_sun
    }
}
