/*
 * Stand-in for the maker's weather server (get_weather). The request names no place, so the
 * reading is derived from the date and hour alone: a seasonal temperature curve with a daily swing,
 * and a weather code picked from the day.
 */
package servers;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.Calendar;

import nano.Weather;

public final class WeatherServer {
    /** 00 sunny, 01 cloudy, 02 overcast, 07 light rain. */
    private static final String[] CODES = {"00", "01", "00", "02", "01", "07", "00"};

    private WeatherServer() {
    }

    public static byte[] handle(String path, byte[] body) throws IOException {
        if (!path.equals("/weather/get_weather")) {
            throw new IOException("404 " + path);
        }
        MessageNano.mergeFrom(new Weather.GetWeatherRequest(), body);
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_YEAR);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        double seasonal = 15 - 12 * Math.cos(2 * Math.PI * (day - 15) / 365.0);
        double daily = 4 * Math.sin(2 * Math.PI * (hour - 9) / 24.0);
        Weather.Realtime realtime = new Weather.Realtime();
        realtime.temperature = (float) (Math.round((seasonal + daily) * 10) / 10.0);
        realtime.code = CODES[(day * 31 + now.get(Calendar.YEAR)) % CODES.length];
        Weather.GetWeatherResponse response = new Weather.GetWeatherResponse();
        response.realtime = realtime;
        return MessageNano.toByteArray(response);
    }
}
