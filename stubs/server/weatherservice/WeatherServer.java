// Stand-in for the OpenWeatherMap and Dark Sky services, which can't be reached here: a small HTTP server on
// loopback that answers the calls the two clients in stubs/java make (OpenWeatherMap's current weather and
// five-day forecast, Dark Sky's forecast). Each answer is computed from a data file of places and their days
// (places.json beside this file): the place nearest the asked coordinates, its days counted from today, times
// counted from now (UTC). A missing key is refused as the real services refuse it.
package weatherservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class WeatherServer {
    static final long HOUR = 3600, DAY = 24 * HOUR;
    // condition: OpenWeatherMap id, main, description, icon code; Dark Sky icon, summary
    static final Map<String, String[]> CONDITIONS = new HashMap<>();

    static {
        CONDITIONS.put("clear", new String[]{"800", "Clear", "clear sky", "01", "clear", "Clear"});
        CONDITIONS.put("partly", new String[]{"802", "Clouds", "scattered clouds", "02", "partly-cloudy", "Partly Cloudy"});
        CONDITIONS.put("clouds", new String[]{"804", "Clouds", "overcast clouds", "04", "cloudy", "Overcast"});
        CONDITIONS.put("rain", new String[]{"500", "Rain", "light rain", "10", "rain", "Light Rain"});
        CONDITIONS.put("snow", new String[]{"600", "Snow", "light snow", "13", "snow", "Light Snow"});
    }

    static class Data {
        List<Place> places;
    }

    static class Place {
        String name;
        double latitude, longitude;
        List<Day> days;
    }

    static class Day {
        String condition;
        double max, min, humidity, wind, pressure, dewPoint, clouds, precipitation;
    }

    final Data data;
    final HttpServer server;
    final Gson gson = new Gson();

    WeatherServer(Data data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    public static WeatherServer start(String dataFile) throws IOException {
        Data data;
        try (Reader reader = new FileReader(dataFile)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        final WeatherServer weatherServer = new WeatherServer(data,
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        weatherServer.server.createContext("/", exchange -> weatherServer.answer(exchange));
        weatherServer.server.start();
        return weatherServer;
    }

    // Points the two clients (their base-URL settings) at this server
    public void pointClientsHere() {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("openweathermap.url", url + "data/2.5/");
        System.setProperty("darksky.url", url);
    }

    public void stop() {
        server.stop(0);
    }

    void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        long now = System.currentTimeMillis() / 1000;
        int status = 200;
        Object body;
        try {
            if (path.startsWith("/data/2.5/")) {
                String key = query.get("appid");
                // Any non-empty appid is accepted here, unlike OpenWeatherMap, which answers 401
                // to a key it does not know.
                if (key == null || key.isEmpty()) {
                    status = 401;
                    body = map("cod", 401, "message", "Invalid API key.");
                } else {
                    // Only lat and lon locate the place, and the units parameter is ignored, so
                    // temperatures come straight from the data file. OpenWeatherMap instead gives
                    // Kelvin when no units are asked for.
                    Place place = nearest(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
                    if (path.equals("/data/2.5/weather")) {
                        body = openWeatherCurrent(place, now);
                    } else if (path.equals("/data/2.5/forecast")) {
                        body = openWeatherFiveDays(place, now);
                    } else {
                        status = 404;
                        body = map("cod", 404, "message", "Not found");
                    }
                }
            } else if (path.startsWith("/forecast/")) {
                String[] parts = path.substring("/forecast/".length()).split("/");
                // Any non-empty key segment is accepted, unlike Dark Sky, which refuses a key it
                // does not know.
                if (parts.length < 2 || parts[0].isEmpty()) {
                    status = 403;
                    body = map("code", 403, "error", "permission denied");
                } else {
                    String[] coordinates = parts[1].split(",");
                    // Query parameters such as units are ignored here. Dark Sky instead answers in
                    // US units, with Fahrenheit temperatures, unless asked otherwise.
                    body = darkSky(nearest(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1])), now);
                }
            } else {
                status = 404;
                body = map("code", 404, "error", "Not found");
            }
        } catch (RuntimeException e) {
            status = 400;
            body = map("code", 400, "error", "The given location is invalid.");
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }

    Place nearest(double latitude, double longitude) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : data.places) {
            double distance = Math.pow(place.latitude - latitude, 2) + Math.pow(place.longitude - longitude, 2);
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return nearest;
    }

    // The place's day that holds the moment, counted from today (UTC); the file's days repeat
    static Day day(Place place, long now, long time) {
        return place.days.get((int) ((time / DAY - now / DAY) % place.days.size()));
    }

    static double hour(long time) {
        return (time % DAY) / (double) HOUR;
    }

    static boolean night(long time) {
        // Night is fixed at 18:00 to 06:00 UTC for every place, unlike both services, which follow
        // the place's real sunrise and sunset.
        return hour(time) < 6 || hour(time) >= 18;
    }

    // Coldest at 03:00, warmest at 15:00
    static double temperature(Day day, long time) {
        double share = (1 - Math.cos(2 * Math.PI * (hour(time) - 3) / 24)) / 2;
        return Math.round((day.min + (day.max - day.min) * share) * 10) / 10.0;
    }

    static Map<String, Object> openWeatherEntry(Day day, long time) {
        String[] condition = CONDITIONS.get(day.condition);
        return map("dt", time,
                "weather", new Object[]{map("id", Integer.parseInt(condition[0]), "main", condition[1], "description", condition[2],
                        "icon", condition[3] + (night(time) ? "n" : "d"))},
                "main", map("temp", temperature(day, time), "temp_min", day.min, "temp_max", day.max,
                        "humidity", Math.round(day.humidity * 100), "pressure", day.pressure),
                "wind", map("speed", day.wind), "clouds", map("all", Math.round(day.clouds * 100)));
    }

    static Map<String, Object> openWeatherCurrent(Place place, long now) {
        Map<String, Object> current = openWeatherEntry(day(place, now, now), now);
        current.put("coord", map("lat", place.latitude, "lon", place.longitude));
        current.put("name", place.name);
        current.put("cod", 200);
        return current;
    }

    // Forty three-hour entries from the next three-hour mark
    static Map<String, Object> openWeatherFiveDays(Place place, long now) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<Object> list = new ArrayList<>();
        long first = (now / (3 * HOUR) + 1) * 3 * HOUR;
        // Always forty entries: the cnt parameter that OpenWeatherMap's forecast honours is
        // ignored.
        for (int i = 0; i < 40; i++) {
            long time = first + i * 3 * HOUR;
            Map<String, Object> entry = openWeatherEntry(day(place, now, time), time);
            entry.put("dt_txt", format.format(new Date(time * 1000)));
            list.add(entry);
        }
        return map("cod", "200", "cnt", list.size(), "list", list, "city", map("name", place.name));
    }

    static Map<String, Object> darkSkyPoint(Day day, long time, boolean daily) {
        String[] condition = CONDITIONS.get(day.condition);
        String icon = condition[4];
        if (icon.equals("clear") || icon.equals("partly-cloudy")) {
            icon += (!daily && night(time)) ? "-night" : "-day";
        }
        return map("time", time, "summary", condition[5] + (daily ? " throughout the day." : "."), "icon", icon,
                "precipProbability", day.precipitation,
                "precipType", day.precipitation > 0 ? (day.condition.equals("snow") ? "snow" : "rain") : null,
                "temperature", daily ? null : temperature(day, time),
                "dewPoint", day.dewPoint, "humidity", day.humidity, "pressure", day.pressure,
                "windSpeed", day.wind, "cloudCover", day.clouds);
    }

    // Now, 49 hours from this hour on and 8 days from today on, as Dark Sky gives them
    static Map<String, Object> darkSky(Place place, long now) {
        List<Object> hourly = new ArrayList<>(), daily = new ArrayList<>();
        for (int i = 0; i < 49; i++) {
            long time = now / HOUR * HOUR + i * HOUR;
            hourly.add(darkSkyPoint(day(place, now, time), time, false));
        }
        for (int i = 0; i < 8; i++) {
            long midnight = (now / DAY + i) * DAY;
            Day day = day(place, now, midnight);
            Map<String, Object> point = darkSkyPoint(day, midnight, true);
            // Sunrise and sunset are fixed at 06:00 and 18:00 UTC, whereas Dark Sky computes them
            // for the place and date.
            point.putAll(map("sunriseTime", midnight + 6 * HOUR, "sunsetTime", midnight + 18 * HOUR,
                    "temperatureMax", day.max, "temperatureMaxTime", midnight + 15 * HOUR,
                    "temperatureMin", day.min, "temperatureMinTime", midnight + 3 * HOUR));
            daily.add(point);
        }
        // timezone is always "UTC" here, unlike Dark Sky, which names the place's own zone.
        return map("latitude", place.latitude, "longitude", place.longitude, "timezone", "UTC",
                "currently", darkSkyPoint(day(place, now, now), now, false),
                "hourly", map("data", hourly), "daily", map("data", daily));
    }
}
