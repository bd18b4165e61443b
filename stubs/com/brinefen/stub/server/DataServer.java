// Stands in for the app's data server: answers ski.php, the map's snow-values POST, the webcam
// archive day lists, the tracking pings, and serves placeholder images, videos and pages for the
// links in its data. Runs on the JDK's com.sun.net.httpserver, bound to 127.0.0.1.
package com.brinefen.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class DataServer {
    private static final String JSON = "application/json; charset=utf-8";
    /** A bare MP4 "ftyp" box: the placeholder for every video. */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private final StubData data;
    private HttpServer server;
    private ExecutorService pool;

    public DataServer() throws IOException {
        data = new StubData();
    }

    /** Starts the stand-in alone; the argument is the port (default 8089). */
    public static void main(String[] args) throws IOException {
        String base = new DataServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Data server stand-in: " + base + "/export/apps/ski.php");
    }

    /** Starts on 127.0.0.1 and the given port (0 picks a free one); returns the base URL. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Sets the resort's mountain snow height and marks its snow report changed now. */
    public void touchSnowReport(long resortId, int berg) {
        data.touchSnowReport(resortId, berg);
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Map<String, String> p = params(x.getRequestURI().getRawQuery());
            String host = x.getRequestHeaders().getFirst("Host");
            String base = host != null ? "http://" + host : baseUrl();
            if (path.endsWith("/ski.php")) {
                send(x, 200, JSON, data.sync(p, base));
            } else if (path.endsWith("/snow-values") && x.getRequestMethod().equals("POST")) {
                send(x, 200, JSON, data.snowValues(params(new String(x.getRequestBody().readAllBytes(), UTF_8)), base));
            } else if (path.equals("/archive/list") || path.equals("/archive/image")) {
                long cam = Long.parseLong(p.getOrDefault("cam", ""));
                LocalDate date = LocalDate.parse(p.getOrDefault("date", ""));
                if (!data.hasWebcam(cam)) {
                    send(x, 404, "text/plain", ("no webcam " + cam).getBytes(UTF_8));
                } else if (path.endsWith("list")) {
                    send(x, 200, JSON, data.archive(cam, date, base));
                } else {
                    send(x, 200, "image/png", png(path + cam + date));
                }
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(x, 200, "image/png", png(path));
            } else if (path.startsWith("/video/") && path.endsWith(".mp4")) {
                send(x, 200, "video/mp4", VIDEO);
            } else if (path.startsWith("/track/") || path.endsWith("/video_tracking_test.php")) {
                send(x, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("/page/")) {
                send(x, 200, "text/plain; charset=utf-8", ("Stand-in page " + path).getBytes(UTF_8));
            } else {
                send(x, 404, "text/plain", ("not found: " + path).getBytes(UTF_8));
            }
        } catch (IllegalArgumentException | DateTimeException e) {
            send(x, 400, "text/plain", ("bad request: " + e.getMessage()).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<>();
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return p;
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid PNG whose colour comes from the name; thumbnails, previews and logos are small. */
    private static byte[] png(String name) throws IOException {
        boolean small = name.contains("thumb") || name.contains("preview") || name.contains("logo");
        int w = small ? 160 : 640, h = small ? 90 : 360, rgb = name.hashCode() & 0x7F7F7F | 0x303030;
        byte[] row = new byte[1 + 3 * w];
        for (int i = 0; i < w; i++) {
            row[1 + 3 * i] = (byte) (rgb >> 16);
            row[2 + 3 * i] = (byte) (rgb >> 8);
            row[3 + 3 * i] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(US_ASCII));
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(type.getBytes(US_ASCII));
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
