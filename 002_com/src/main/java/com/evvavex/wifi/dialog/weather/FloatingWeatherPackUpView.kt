/*
 * Shows a small floating weather badge. Building it inflates the packed-up layout into this
 * FrameLayout and starts a background fetch of the latest weather. When the fetch finishes, the
 * result is applied on the main thread, but only if the view is still attached. showWeather stores
 * the realtime weather code and uses it to choose both the icon and the background.
 * setContentViewVisible shows or hides the content part independently of the fetch.
 */
package com.evvavex.wifi.dialog.weather

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.evvavex.wifi.dialog.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nano.Weather.GetWeatherResponse
import bindings.WeatherPackUpBinding
import viewext.hide
import viewext.isAttached
import viewext.show

class FloatingWeatherPackUpView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Code of the last realtime weather that was shown; it stays "00" until a response with
     * realtime data arrives.
     */
    private var weatherCode = "00"
    private val binding: WeatherPackUpBinding
    private var weatherJob: Job? = null

    init {
        binding = DataBindingUtil.inflate<WeatherPackUpBinding>(
            LayoutInflater.from(
                context
            ), R.layout.view_floating_weather_pack_up_layout, this, true
        )

        // The fetch starts from the constructor, so each new instance loads weather once on
        // creation.
        loadWeatherData()
    }

    @SuppressLint("SetTextI18n")
    private fun showWeather(value: GetWeatherResponse) {
        val realtime = value.realtime
        // A response without realtime data leaves the current temperature and images as they are.
        realtime?.let {
            val temp = "${it.temperature.toInt()}°"
            weatherCode = it.code
            binding.tvTemp.text = temp
            // The icon and the background are both looked up in WeatherIcon from the same code
            // that was just stored.
            binding.ivWeatherIcon.setImageResource(WeatherIcon.iconRes(weatherCode))
            binding.ivLogo.setImageResource(WeatherIcon.backgroundRes(weatherCode))
        }
    }

    fun setContentViewVisible(visible: Boolean) {
        if (visible) {
            binding.packUpContentLayout.show()
        } else {
            binding.packUpContentLayout.hide()
        }
    }

    @SuppressLint("LogNotTimber")
    fun loadWeatherData() {
        // Runs in GlobalScope rather than a scope tied to this view, so it keeps going after the
        // view goes away; the handle is kept in weatherJob.
        weatherJob = GlobalScope.launch {
            val data = WeatherRepository.latestWeather()
            withContext(Dispatchers.Main) {
                // The view may have been detached while the weather was loading
                if (this@FloatingWeatherPackUpView.isAttached()) {
                    // A null result from the repository leaves the display unchanged.
                    data?.let {
                        this@FloatingWeatherPackUpView.showWeather(it)
                    }
                }
            }
        }
    }
}
