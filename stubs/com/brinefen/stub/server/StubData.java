// Stands in for the app's data server (ski.php and its side requests): holds the data set of
// data/data.json with a change time per record, and builds every answer from the request.
package com.brinefen.stub.server;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StubData {
    /** Sections in the order they are written; "q" goes before Pisten and Lifte. */
    static final List<String> SECTIONS = List.of("Status", "Locations", "Countries", "Regions", "Details", "Snowreports",
            "Pisten", "Lifte", "Webcams", "Weather", "WeatherStations", "Snowforecasts", "IncaSnow", "Inca",
            "WeatherForecasts", "WeatherForecastsLocations", "Videos");
    private static final ObjectMapper M = new ObjectMapper();
    private static final ZoneId ZONE = ZoneId.of("Europe/Vienna");
    private static final Pattern VAR = Pattern.compile("\\{(\\w+)\\}");

    private final JsonNode data;
    /** Change time of every record not changed since start. */
    private final long loaded = now() - 3600;
    private final Map<String, Long> changed = new ConcurrentHashMap<>();
    private final Map<Long, Integer> berg = new ConcurrentHashMap<>();

    StubData() throws IOException {
        InputStream in = StubData.class.getResourceAsStream("data/data.json");
        data = M.readTree(in != null ? in : Files.newInputStream(Paths.get("stubs/com/brinefen/stub/server/data/data.json")));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    void touchSnowReport(long resortId, int value) {
        resort(resortId);
        berg.put(resortId, value);
        changed.put("Snowreports/" + resortId, now());
    }

    /** One request's parameters. */
    private final class Ctx {
        final long now = now();
        final long t;
        final String base;
        final String lang;
        final List<Long> q;
        final Set<String> want;

        Ctx(Map<String, String> p, String base) {
            this.base = base;
            lang = "en".equals(p.get("lang")) ? "en" : "de";
            t = p.containsKey("t") ? Long.parseLong(p.get("t")) : 0;
            q = p.containsKey("q") ? ids(p.get("q")) : null;
            want = new HashSet<>(p.containsKey("include") ? Arrays.asList(p.get("include").split(",")) : SECTIONS);
            if (p.containsKey("ignore")) {
                want.removeAll(Arrays.asList(p.get("ignore").split(",")));
            }
        }

        boolean fresh(String key) {
            return time(key) >= t;
        }

        Map<String, Object> vars() {
            Map<String, Object> v = new HashMap<>();
            LocalDate today = LocalDate.now(ZONE);
            int winter = today.getMonthValue() >= 7 ? today.getYear() : today.getYear() - 1;
            v.put("base", base);
            v.put("lang", lang);
            v.put("today", today.toString());
            v.put("lastSnow", today.minusDays(2).toString());
            v.put("seasonStart", LocalDate.of(winter, 12, 1).toString());
            v.put("seasonEnd", LocalDate.of(winter + 1, 4, 15).toString());
            v.put("priceYear", winter + "/" + (winter + 1) % 100);
            ZonedDateTime z = ZonedDateTime.now(ZONE);
            v.put("time", String.format("%02d:%02d", z.getHour(), z.getMinute() / 10 * 10));
            return v;
        }

        /** The resorts named by q, in q's order; none without q. */
        List<JsonNode> resorts() {
            List<JsonNode> list = new ArrayList<>();
            if (q != null) {
                for (long id : q) {
                    for (JsonNode r : data.get("resorts")) {
                        if (r.get("ID").asLong() == id) list.add(r);
                    }
                }
            }
            return list;
        }
    }

    private long time(String key) {
        return changed.getOrDefault(key, loaded);
    }

    private static List<Long> ids(String csv) {
        List<Long> ids = new ArrayList<>();
        for (String s : csv.split(",")) {
            if (!s.isEmpty()) ids.add(Long.parseLong(s.trim()));
        }
        return ids;
    }

    private JsonNode resort(long id) {
        for (JsonNode r : data.get("resorts")) {
            if (r.get("ID").asLong() == id) return r;
        }
        throw new IllegalArgumentException("unknown resort " + id);
    }

    /** The ski.php answer. */
    byte[] sync(Map<String, String> p, String base) throws IOException {
        Ctx c = new Ctx(p, base);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (JsonGenerator g = M.getFactory().createGenerator(out)) {
            g.writeStartObject();
            g.writeObjectFieldStart("Timings");
            g.writeNumberField("CurrentTimestamp", c.now);
            g.writeEndObject();
            if (c.q != null) {
                g.writeArrayFieldStart("q");
                for (long id : c.q) g.writeNumber(id);
                g.writeEndArray();
            }
            for (String s : SECTIONS) {
                if (c.want.contains(s)) section(g, s, c);
            }
            g.writeEndObject();
        }
        return out.toByteArray();
    }

    private void section(JsonGenerator g, String s, Ctx c) throws IOException {
        Map<String, Object> v = c.vars();
        ArrayNode a = M.createArrayNode();
        switch (s) {
            case "Status":
            case "Videos":
                if (c.fresh(s)) put(g, s, fill(data.get(s.toLowerCase()), v));
                return;
            case "Countries":
                for (JsonNode n : data.get("countries")) a.add(fill(tpl("Country"), with(v, n)));
                if (c.fresh(s)) put(g, s, a);
                return;
            case "Regions":
                if (c.fresh(s)) put(g, s, data.get("regions"));
                return;
            case "Locations":
                // every resort, whatever q says; Deleted must come before Modified
                for (JsonNode r : data.get("resorts")) {
                    if (c.fresh(s + "/" + r.get("ID"))) a.add(fill(tpl("Location"), with(v, r)));
                }
                if (a.size() > 0) {
                    g.writeObjectFieldStart(s);
                    g.writeArrayFieldStart("Deleted");
                    g.writeEndArray();
                    put(g, "Modified", a);
                    g.writeEndObject();
                }
                return;
            case "WeatherStations":
                long latest = 0;
                Set<Long> done = new HashSet<>();
                for (JsonNode r : c.resorts()) {
                    for (int i = 0; i < r.get("st").size(); i += 2) {
                        long sid = r.get("st").get(i).asLong();
                        if (done.add(sid) && c.fresh(s + "/" + sid)) {
                            a.add(station(sid, v));
                            latest = Math.max(latest, time(s + "/" + sid));
                        }
                    }
                }
                if (a.size() > 0) timed(g, s, "Stations", a, latest, null);
                return;
            case "Snowforecasts":
            case "IncaSnow":
                if (c.fresh(s)) timed(g, s, s.equals("IncaSnow") ? "Images" : "Forecasts", forecasts(s, v), time(s), time(s) + 3 * 3600);
                return;
            case "Inca":
                for (JsonNode n : data.get("inca")) {
                    v.put("label", n.get(0));
                    v.put("color", n.get(1));
                    v.put("colorLabel", n.get(0).asInt() < 0 ? "#FFFFFF" : "#000000");
                    a.add(fill(tpl("Inca"), v));
                }
                if (c.fresh(s)) {
                    g.writeObjectFieldStart(s);
                    put(g, "ColorTable", a);
                    g.writeEndObject();
                }
                return;
            case "WeatherForecasts":
                // two arrays, each followed by its Timestamp: first "Allgemein", then "Berg"
                if (!c.fresh(s)) return;
                g.writeObjectFieldStart(s);
                for (String cat : List.of("Allgemein", "Berg")) {
                    ArrayNode items = M.createArrayNode();
                    for (JsonNode reg : data.get("forecastRegions")) {
                        for (int d = 0; d < 3; d++) {
                            Map<String, Object> f = slot(v, reg.asLong() + d + (cat.equals("Berg") ? 1 : 0), cat.equals("Berg") ? -6 : 0, 0, 0);
                            f.put("date", day(d).toString());
                            f.put("cat", cat);
                            f.put("reg", reg);
                            f.put("regName", regionName(reg.asLong()));
                            f.put("changed", time(s));
                            f.put("text", fill(data.get("forecastText").get(cat), f));
                            items.add(fill(tpl("Forecast"), f));
                        }
                    }
                    put(g, cat, items);
                    g.writeNumberField("Timestamp", time(s));
                }
                g.writeEndObject();
                return;
            case "WeatherForecastsLocations":
                int n = 0;
                for (JsonNode pl : data.get("places")) {
                    for (int d = 0; d < 3; d++) {
                        boolean mountain = pl.get(4).asInt() == 1;
                        Map<String, Object> f = slot(v, pl.get(0).asLong() + d, mountain ? -8 : 2, 0, ++n);
                        f.put("pid", pl.get(0));
                        f.put("reg", pl.get(1));
                        f.put("pname", pl.get(2));
                        f.put("elev", pl.get(3));
                        f.put("isBerg", pl.get(4));
                        f.put("date", day(d).toString());
                        a.add(fill(tpl("Place"), f));
                    }
                }
                if (c.fresh(s)) put(g, s, a);
                return;
            default:
                // one record per resort of q: Details, Snowreports, Pisten, Lifte, Webcams, Weather
                String key = s.equals("Pisten") || s.equals("Lifte") ? "Slopes" : s;
                for (JsonNode r : c.resorts()) {
                    if (c.fresh(key + "/" + r.get("ID"))) a.add(record(s, resortVars(v, r, time(key + "/" + r.get("ID")))));
                }
                if (a.size() > 0) put(g, s, a);
        }
    }

    private JsonNode record(String s, Map<String, Object> v) {
        switch (s) {
            case "Details":
                ArrayNode links = M.createArrayNode();
                JsonNode st = (JsonNode) v.get("st");
                for (int i = 0; i < st.size(); i += 2) {
                    v.put("sid", st.get(i));
                    v.put("km", st.get(i + 1));
                    links.add(fill(tpl("StationLink"), v));
                }
                v.put("stations", links);
                return fill(tpl("Details"), v);
            case "Snowreports":
                return fill(tpl("Snowreport"), v);
            case "Pisten":
            case "Lifte":
                boolean lifts = s.equals("Lifte");
                JsonNode counts = (JsonNode) v.get(lifts ? "lifts" : "pistes");
                JsonNode names = data.get("words").get((String) v.get("lang")).get(lifts ? "lift" : "piste");
                ArrayNode report = M.createArrayNode();
                for (int i = 1; i <= counts.get(0).asInt(); i++) {
                    int type = (i - 1) % names.size() + 1;
                    v.put("i", i);
                    v.put("n", (Long) v.get("ID") * 100 + i);
                    v.put("type", type);
                    v.put("name", names.get(type - 1).asText() + " " + i);
                    v.put("status", i <= counts.get(1).asInt() ? 1 : 0);
                    report.add(fill(tpl(lifts ? "Lift" : "Piste"), v));
                }
                v.put("report", report);
                return fill(tpl("Slopes"), v);
            case "Webcams":
                ArrayNode cams = M.createArrayNode();
                JsonNode list = (JsonNode) v.get("cams");
                for (int i = 0; i < list.size(); i += 2) {
                    v.put("cam", (Long) v.get("ID") * 10 + i / 2 + 1);
                    v.put("loc", list.get(i));
                    v.put("elev", list.get(i + 1));
                    cams.add(fill(tpl("Webcam"), v));
                }
                v.put("cams", cams);
                return fill(tpl("WebcamGroup"), v);
            default:
                v.put("wTal", weather(v, false));
                v.put("wBerg", weather(v, true));
                return fill(tpl("WeatherPair"), v);
        }
    }

    /** Resort fields as variables; an array field "km" also gives km0, km1, ... */
    private Map<String, Object> resortVars(Map<String, Object> base, JsonNode r, long changedAt) {
        Map<String, Object> v = with(base, r);
        r.fields().forEachRemaining(e -> {
            for (int i = 0; i < e.getValue().size(); i++) v.put(e.getKey() + i, e.getValue().get(i));
        });
        long id = r.get("ID").asLong();
        for (JsonNode c : data.get("countries")) {
            if (c.get("ID").asLong() == r.get("ID_Staat").asLong()) {
                v.put("cc", c.get("Code"));
                v.put("cur", c.get("cur"));
                v.put("dial", c.get("dial"));
            }
        }
        int lifts = r.get("lifts").get(0).asInt();
        for (int k = 0; k < 4; k++) v.put("ah" + k, (lifts + 3 - k) / 4);
        v.put("ID", id);
        v.put("changed", changedAt);
        v.put("berg", berg.getOrDefault(id, r.get("berg").asInt()));
        v.put("kmOpen", r.get("km").get(4).asInt() * r.get("pistes").get(1).asInt() / r.get("pistes").get(0).asInt());
        v.put("aval", String.valueOf(id % 3 + 1));
        v.put("symBerg", String.valueOf(id % 4 + 1));
        v.put("symTal", String.valueOf((id + 1) % 4 + 1));
        return v;
    }

    private JsonNode weather(Map<String, Object> r, boolean mountain) {
        Map<String, Object> v = new HashMap<>(r);
        long id = (Long) r.get("ID");
        int shift = mountain ? -6 : 0;
        v.put("isBerg", mountain);
        v.put("elev", r.get(mountain ? "high" : "low"));
        ArrayNode shorts = M.createArrayNode();
        ArrayNode days = M.createArrayNode();
        long hour = now() / 3600 * 3600;
        for (int k = 0; k < 8; k++) {
            shorts.add(fill(tpl("Short"), slot(v, id + k, shift, hour + k * 3 * 3600, id * 100 + k)));
        }
        for (int d = 0; d < 7; d++) {
            long start = day(d).atStartOfDay(ZONE).toEpochSecond();
            ArrayNode intervals = M.createArrayNode();
            for (int h = 0; h < 4; h++) {
                intervals.add(fill(tpl("Interval"), slot(v, id + d + h, shift, start + (6 * h + 3) * 3600, id * 1000 + d * 10 + h)));
            }
            Map<String, Object> dv = slot(v, id + d, shift, start, id * 100 + 50 + d);
            dv.put("date", day(d).toString());
            dv.put("rise", start + 27000);
            dv.put("set", start + 60300);
            dv.put("intervals", intervals);
            days.add(fill(tpl("Long"), dv));
        }
        v.put("short", shorts);
        v.put("long", days);
        return fill(tpl("Weather"), v);
    }

    /** Weather values of one forecast slot, derived from a seed and a temperature shift. */
    private Map<String, Object> slot(Map<String, Object> base, long seed, int shift, long ts, long n) {
        Map<String, Object> v = new HashMap<>(base);
        int sym = (int) (seed % 4) + 1;
        int wind = (int) (seed % 3);
        int temp = (base.get("temp") instanceof JsonNode ? ((JsonNode) base.get("temp")).asInt() : 0) + shift;
        boolean snow = sym == 4;
        v.put("n", n);
        v.put("ts", ts);
        // icon names the app's drawables carry (weather_<name>, weather_vertical_<name>)
        v.put("sym", new String[] {"clear", "partly_cloudy", "cloudy", "snow"}[sym - 1]);
        v.put("bg", v.get("sym"));
        v.put("symText", word(v, "sym", sym - 1));
        v.put("T", temp + (int) (seed % 5) - 2);
        v.put("tmin", temp - 3);
        v.put("tmax", temp + 3);
        v.put("rain", snow ? 4.5 : sym == 3 ? 0.5 : 0.0);
        v.put("rainI", snow ? 2 : sym == 3 ? 1 : 0);
        v.put("rainP", sym * 20);
        v.put("snow", snow ? "5-10" : "");
        v.put("snowI", snow ? 2 : 0);
        v.put("snowShow", snow);
        v.put("sg", 1000 + 100 * (seed % 6));
        v.put("sun", (4 - sym) * 3);
        v.put("sunI", 4 - sym);
        v.put("windI", wind);
        v.put("windSym", "wind" + new String[] {"05", "15", "30"}[wind]);
        v.put("windText", word(v, "wind", wind));
        v.put("windDir", 45 * (seed % 8));
        v.put("windDirText", word(v, "dir", (int) (seed % 8)));
        return v;
    }

    private JsonNode station(long sid, Map<String, Object> base) {
        for (JsonNode st : data.get("stations")) {
            if (st.get(0).asLong() == sid) {
                Map<String, Object> v = slot(base, sid, 0, 0, sid);
                v.put("sid", sid);
                v.put("sname", st.get(1));
                v.put("elev", st.get(2));
                v.put("reg", st.get(3));
                v.put("T", String.valueOf(Math.round(80 - st.get(2).asInt() / 25.0) / 10.0));
                v.put("rain", sid % 2 == 0 ? "0.4" : "0.0");
                v.put("sun", String.valueOf(20 + sid % 5 * 15));
                v.put("changed", time("WeatherStations/" + sid));
                return fill(tpl("Station"), v);
            }
        }
        throw new IllegalStateException("station " + sid + " missing in data.json");
    }

    /** Snow forecasts (days ahead, 24 h, two 12 h and four 6 h intervals, then sums over 48-120 h from today) or INCA images (hours back, then days back). */
    private ArrayNode forecasts(String s, Map<String, Object> v) {
        ArrayNode a = M.createArrayNode();
        long hour = now() / 3600 * 3600;
        for (JsonNode reg : data.get("snowRegions")) {
            v.put("reg", reg);
            v.put("regName", regionName(reg.asLong()));
            if (s.equals("Snowforecasts")) {
                for (int d = 0; d < 5; d++) {
                    long start = day(d).atStartOfDay(ZONE).toEpochSecond();
                    v.put("day", start);
                    v.put("pro", d >= 2);
                    for (long[] iv : new long[][] {{24, 0}, {12, 0}, {12, 12}, {6, 0}, {6, 6}, {6, 12}, {6, 18}}) {
                        v.put("iv", iv[0]);
                        v.put("ts", start + iv[1] * 3600);
                        v.put("te", start + (iv[0] + iv[1]) * 3600);
                        a.add(fill(tpl("Snowforecast"), v));
                    }
                }
                long today = day(0).atStartOfDay(ZONE).toEpochSecond();
                for (long iv = 48; iv <= 120; iv += 24) {
                    v.put("day", today);
                    v.put("pro", iv > 48);
                    v.put("iv", iv);
                    v.put("ts", today);
                    v.put("te", today + iv * 3600);
                    a.add(fill(tpl("Snowforecast"), v));
                }
            } else {
                for (int h : new int[] {3, 6, 12, 24, 48, 72}) {
                    v.put("day", 1);
                    v.put("iv", h);
                    v.put("ts", hour - h * 3600L);
                    v.put("te", hour);
                    a.add(fill(tpl("IncaSnow"), v));
                }
                for (int d = 1; d <= 3; d++) {
                    long start = day(-d).atStartOfDay(ZONE).toEpochSecond();
                    v.put("day", 0);
                    v.put("iv", 24);
                    v.put("ts", start);
                    v.put("te", start + 86400);
                    a.add(fill(tpl("IncaSnow"), v));
                }
            }
        }
        return a;
    }

    /** The map's snow labels: resorts inside the box, less ignoreIds. */
    byte[] snowValues(Map<String, String> p, String base) throws IOException {
        Ctx c = new Ctx(Map.of(), base);
        List<Long> ignore = ids(p.getOrDefault("ignoreIds", ""));
        double lngMin = number(p, "lngMin"), lngMax = number(p, "lngMax"), latMin = number(p, "latMin"), latMax = number(p, "latMax");
        ArrayNode a = M.createArrayNode();
        for (JsonNode r : data.get("resorts")) {
            double lat = r.get("Lat").asDouble(), lng = r.get("Lng").asDouble();
            if (lng >= lngMin && lng <= lngMax && lat >= latMin && lat <= latMax && !ignore.contains(r.get("ID").asLong())) {
                a.add(fill(tpl("SnowValue"), resortVars(c.vars(), r, loaded)));
            }
        }
        return M.writeValueAsBytes(a);
    }

    private static double number(Map<String, String> p, String name) {
        if (!p.containsKey(name)) throw new IllegalArgumentException("missing " + name);
        return Double.parseDouble(p.get(name));
    }

    /** True when the webcam id belongs to a resort's webcam list. */
    boolean hasWebcam(long cam) {
        for (JsonNode r : data.get("resorts")) {
            if (cam / 10 == r.get("ID").asLong() && cam % 10 >= 1 && cam % 10 <= r.get("cams").size() / 2) return true;
        }
        return false;
    }

    /** Archive frames of one webcam and day, every half hour from 08:00 to 16:00 (today only up to now). */
    byte[] archive(long cam, LocalDate date, String base) throws IOException {
        Map<String, Object> v = new Ctx(Map.of(), base).vars();
        v.put("cam", cam);
        v.put("date", date.toString());
        ZonedDateTime z = ZonedDateTime.now(ZONE);
        int last = date.equals(z.toLocalDate()) ? z.getHour() * 60 + z.getMinute() : 24 * 60;
        ArrayNode a = M.createArrayNode();
        for (int m = 8 * 60; m <= Math.min(16 * 60, last); m += 30) {
            v.put("hh", String.format("%02d", m / 60));
            v.put("mm", String.format("%02d", m % 60));
            v.put("hhmm", String.format("%02d%02d", m / 60, m % 60));
            a.add(fill(tpl("Frame"), v));
        }
        return M.writeValueAsBytes(a);
    }

    private static void put(JsonGenerator g, String name, JsonNode n) throws IOException {
        g.writeFieldName(name);
        g.writeTree(n);
    }

    /** An object whose array comes first, followed by trailing numbers the importer reads by position. */
    private static void timed(JsonGenerator g, String s, String arrayName, ArrayNode a, long ts, Long next) throws IOException {
        g.writeObjectFieldStart(s);
        put(g, arrayName, a);
        g.writeNumberField("Timestamp", ts);
        if (next != null) g.writeNumberField("TimestampNextUpdate", next);
        g.writeEndObject();
    }

    private JsonNode tpl(String name) {
        return data.get("tpl").get(name);
    }

    private String regionName(long id) {
        for (JsonNode r : data.get("regions")) {
            if (r.get("ID").asLong() == id) return r.get("Name").asText();
        }
        return "";
    }

    private String word(Map<String, Object> v, String list, int i) {
        return data.get("words").get((String) v.get("lang")).get(list).get(i).asText();
    }

    private static LocalDate day(int offset) {
        return LocalDate.now(ZONE).plusDays(offset);
    }

    private static Map<String, Object> with(Map<String, Object> base, JsonNode fields) {
        Map<String, Object> v = new HashMap<>(base);
        fields.fields().forEachRemaining(e -> v.put(e.getKey(), e.getValue()));
        return v;
    }

    /**
     * Copies a template: a text that is exactly "{name}" becomes the variable's value with its JSON
     * type, "{name}" inside a longer text is replaced, and an object of just "de" and "en" becomes
     * the text of the request's language.
     */
    private JsonNode fill(JsonNode n, Map<String, Object> v) {
        if (n.isObject() && n.size() == 2 && n.has("de") && n.has("en")) {
            return fill(n.get((String) v.get("lang")), v);
        }
        if (n.isObject()) {
            ObjectNode o = M.createObjectNode();
            n.fields().forEachRemaining(e -> o.set(e.getKey(), fill(e.getValue(), v)));
            return o;
        }
        if (n.isArray()) {
            ArrayNode a = M.createArrayNode();
            n.forEach(e -> a.add(fill(e, v)));
            return a;
        }
        if (!n.isTextual()) {
            return n;
        }
        Matcher m = VAR.matcher(n.asText());
        if (m.matches() && v.containsKey(m.group(1))) {
            return M.valueToTree(v.get(m.group(1)));
        }
        m.reset();
        StringBuilder b = new StringBuilder();
        while (m.find()) {
            Object x = v.get(m.group(1));
            m.appendReplacement(b, Matcher.quoteReplacement(x instanceof JsonNode ? ((JsonNode) x).asText() : x != null ? x.toString() : m.group()));
        }
        m.appendTail(b);
        return M.getNodeFactory().textNode(b.toString());
    }
}
