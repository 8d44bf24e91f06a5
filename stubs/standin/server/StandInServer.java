// Stand-in for the driver app's backend server, run on this machine (state and rules: Backend).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the driver app's backend (the server behind http/HttpInter.java), run on this
 * machine at 127.0.0.1. It answers every HttpInter path (POST; form, multipart or JSON) from the
 * state in Backend, which starts from seed.json. Port: first argument, else system property
 * standin.port, else 18080; 0 picks a free one. Start: see README.md, "Stand-in server".
 *
 * Also served (URLs in answers are made absolute from the request's Host header):
 *   /files/NAME           uploaded photos, voices, avatars, and the version's APK file
 *   /static/NAME.png      a plain placeholder picture for the seed's images (banners, icons, logos)
 *   /pay?orderNo=N        the pay page (payUrl); its button POSTs /pay/confirm?orderNo=N, then calls
 *                         window.javascriptBridge.PayStatusBack(1) when the app's bridge is there
 *   /lottery?userId=I, /points?userId=I   the red-bag and points pages; the red-bag page's button POSTs
 *                         /lottery/draw?userId=I (one draw: a red bag credited to the balance)
 *
 * Admin surface (GET or POST; parameters in the query or a form body):
 *   /admin/code?orderNo=N                  the arrival code sent for order N (plain text)
 *   /admin/code?username=P                 the password-reset code sent to phone P
 *   /admin/order?orderNo=N                 the order as the server holds it: fields, photos, step log, call records
 *   (/admin/offer: other parameters set the new order's fields, e.g. uniwayFalg=1; with receiveType=1&taken=1
 *    it is at once in P's task list, no arrival time promised yet)
 *   /admin/review?objectId=I&result=2[&reason=R]   reject a photo (result=1 passes it); instead of
 *                                          objectId, orderNo=N[&itemId=T] picks that order's newest photo
 *   /admin/offer?serviceTypeId=T[&receiveType=1|2][&username=P][&estimateBalanceAmount=A]   offer a new
 *                                          order, made from the seed's waiting order of that type (receiveType 1:
 *                                          to P or the first driver; A: the cash amount of a cash order)
 *   /admin/pay?orderNo=N                   confirm the customer's payment of order N
 *   /admin/driver?username=P               driver P as the server keeps it (balance, account, read messages,
 *                                          cars and their services), with the feedback and withdrawals sent
 *   /admin/version?versionCode=C[&mustUpgrade=true]   release version C (forced with mustUpgrade)
 *   /admin/global?KEY=V[&...]              change the global settings (GetGlobalDataServlet), e.g. driverVoiceSwitch=1
 */
public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern LOCAL_URL = Pattern.compile("/(files|static|pay|lottery|points)\\b");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Backend backend;

    private StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            backend = new Backend(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        StandInServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "18080")));
        System.out.println("[stand-in] server at http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            String host = x.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            Backend.Req r = request(x);
            if (path.startsWith("/files/")) {
                byte[] data = backend.file(path.substring(7));
                send(x, data == null ? 404 : 200, type(path), data == null ? new byte[0] : data);
            } else if (path.startsWith("/static/")) {
                send(x, 200, "image/png", placeholder(path));
            } else if (path.startsWith("/admin/")) {
                admin(x, path.substring(7), r, base);
            } else if (path.equals("/pay") || path.equals("/pay/confirm") || path.matches("/lottery(/draw)?") || path.equals("/points")) {
                page(x, path, r);
            } else {
                JsonObject answer = "POST".equals(x.getRequestMethod()) ? backend.call(path.substring(1), r) : null;
                if (answer == null) send(x, 404, "text/plain; charset=utf-8", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                else json(x, answer, base);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void admin(HttpExchange x, String action, Backend.Req r, String base) throws IOException {
        try {
            switch (action) {
                case "code":
                    send(x, 200, "text/plain; charset=utf-8", backend.code(r.f).getBytes(StandardCharsets.UTF_8));
                    return;
                case "review":
                    json(x, backend.review(r.f), base);
                    return;
                case "offer":
                    json(x, backend.newOffer(r.f), base);
                    return;
                case "order":
                    json(x, backend.orderState(r.q("orderNo")), base);
                    return;
                case "pay":
                    json(x, backend.confirmPayment(r.q("orderNo")), base);
                    return;
                case "driver":
                    json(x, backend.driverState(r.f), base);
                    return;
                case "version":
                    json(x, backend.newVersion(r.f), base);
                    return;
                case "global":
                    json(x, backend.global(r.f), base);
                    return;
                default:
                    send(x, 404, "text/plain; charset=utf-8", "no such admin action".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Backend.Fail e) {
            send(x, 404, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void page(HttpExchange x, String path, Backend.Req r) throws IOException {
        String html;
        try {
            if (path.equals("/pay/confirm")) {
                backend.confirmPayment(r.q("orderNo"));
                send(x, 200, "application/json; charset=utf-8", GSON.toJson(Backend.one(null)).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (path.equals("/lottery/draw")) {
                send(x, 200, "application/json; charset=utf-8", GSON.toJson(backend.draw(r.q("userId"))).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (path.equals("/pay")) {
                double due = backend.amountDue(r.q("orderNo"));
                html = "<h3>订单 " + esc(r.q("orderNo")) + "</h3><p>应付金额：¥" + String.format(java.util.Locale.ROOT, "%.2f", due) + "</p>"
                        + "<p id='s'>" + (due > 0 ? "待支付" : "已支付") + "</p><button onclick='pay()'>确认支付</button>"
                        + "<script>function pay(){var q=new XMLHttpRequest();q.open('POST','/pay/confirm?orderNo="
                        + esc(r.q("orderNo")) + "');q.onload=function(){document.getElementById('s').innerText='支付成功';"
                        + "if(window.javascriptBridge)window.javascriptBridge.PayStatusBack(1);};q.send();}</script>";
            } else {
                JsonObject d = backend.driverById(r.q("userId"));
                html = path.equals("/lottery")
                        ? "<h3>红包</h3><p id='s'>" + esc(Backend.s(d, "driverName")) + "，您有 " + Backend.s(d, "lotteryCount") + " 次抽奖机会</p>"
                        + "<button onclick='draw()'>抽红包</button><script>function draw(){var q=new XMLHttpRequest();q.open('POST','/lottery/draw?userId="
                        + esc(r.q("userId")) + "');q.onload=function(){document.getElementById('s').innerText=q.status==200?"
                        + "'恭喜获得红包 '+JSON.parse(q.responseText).item.amount+' 元':q.responseText;};q.send();}</script>"
                        : "<h3>金币商城</h3><p>" + esc(Backend.s(d, "driverName")) + "，您的金币：" + Backend.s(d, "points") + "</p>";
            }
        } catch (Backend.Fail e) {
            send(x, 404, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
            return;
        }
        html = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'></head><body>" + html + "</body></html>";
        send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Reads query, form, multipart or JSON into a Req. */
    private static Backend.Req request(HttpExchange x) throws IOException {
        Backend.Req r = new Backend.Req();
        for (Map.Entry<String, java.util.List<String>> h : x.getRequestHeaders().entrySet()) r.h.put(h.getKey().toLowerCase(), h.getValue().get(0));
        byte[] body = readAll(x.getRequestBody());
        r.body = new String(body, StandardCharsets.UTF_8);
        form(x.getRequestURI().getRawQuery(), r.f);
        String type = String.valueOf(r.h.get("content-type"));
        if (type.startsWith("multipart/form-data")) {
            for (Backend.Part p : multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
                if (p.filename == null) r.f.put(p.name, new String(p.data, StandardCharsets.UTF_8));
                else r.parts.add(p);
            }
        } else if (!type.startsWith("application/json")) {
            form(r.body, r.f);
            r.form = true;
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data; parts may carry no Content-Type (the app's parts don't). */
    private static java.util.List<Backend.Part> multipart(byte[] body, String boundary) {
        java.util.List<Backend.Part> parts = new java.util.ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2, next = indexOf(body, delim, start);
            int headEnd = next < 0 ? -1 : indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Backend.Part p = new Backend.Part();
            p.name = attribute(head, "name");
            p.filename = attribute(head, "filename");
            p.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            parts.add(p);
            at = next;
        }
        return parts;
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange x, JsonObject answer, String base) throws IOException {
        send(x, 200, "application/json; charset=utf-8", GSON.toJson(absolute(answer.deepCopy(), base)).getBytes(StandardCharsets.UTF_8));
    }

    /** Makes the stand-in's own paths (/files/…, /pay…) absolute URLs on the host the app called. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && LOCAL_URL.matcher(e.getAsString()).lookingAt()) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static void send(HttpExchange x, int status, String type, byte[] data) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        x.getResponseBody().write(data);
        x.close();
    }

    private static String type(String path) {
        Map<String, String> types = new HashMap<>();
        types.put("png", "image/png");
        types.put("jpg", "image/jpeg");
        types.put("jpeg", "image/jpeg");
        types.put("apk", "application/vnd.android.package-archive");
        types.put("amr", "audio/amr");
        types.put("mp3", "audio/mpeg");
        types.put("aac", "audio/aac");
        String t = types.get(path.replaceAll(".*\\.", "").toLowerCase());
        return t == null ? "application/octet-stream" : t;
    }

    /** One solid colour per name, so different pictures look different. */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;");
    }
}
