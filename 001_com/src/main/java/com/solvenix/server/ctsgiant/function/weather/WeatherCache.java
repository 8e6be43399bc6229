/*
 * Keeps one weather response in static fields for the whole process and serves it for up to an
 * hour before asking the remote service again.
 */
package com.solvenix.server.ctsgiant.function.weather;

import com.lbe.matrix.HttpClient;

import java.util.concurrent.TimeUnit;

import nano.Weather;

import app.bootstrap.AppGlobals;

public final class WeatherCache {
    public static final WeatherCache INSTANCE = new WeatherCache();

    public static Weather.GetWeatherResponse response;
    public static long lastFetchTime;
    public static final long CACHE_DURATION_MS = TimeUnit.HOURS.toMillis(1);

    public final Weather.GetWeatherResponse getWeather() {
        // Math.abs also treats a clock moved back by more than an hour as expired: last fetch
        // 10:00 and now 08:50 gives 70 minutes, so it refetches.
        if (response == null || Math.abs(System.currentTimeMillis() - lastFetchTime) > CACHE_DURATION_MS) {
            // cache expired or not exists
            Weather.GetWeatherRequest request = new Weather.GetWeatherRequest();

            try {
                response = HttpClient.趋(AppGlobals.app, "https://weather-api.example/weather/get_weather",
                        request, Weather.GetWeatherResponse.class).祸();
            } catch (Exception e) {
                // request failed
            }

            // The time is stamped even when the request fails, so the previous response, or null,
            // is returned until the hour passes.
            lastFetchTime = System.currentTimeMillis();
        }

        return response;
    }
}
