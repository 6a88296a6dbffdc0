// Stand-in for the app's HTTP server (the real one can't be had): a small in-memory server on this
// machine, loaded from stubs/server/seed.json and serving stubs/server/media/, on the port of the
// app's string resource base_url. Started in-process by start() (tests, start runner) or by main.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    /** Request headers of the latest /api/ call, names in lower case. */
    public static volatile Map<String, List<String>> lastHeaders;
    /** Stored feedback entries: type, content, userId. */
    public static final List<Map<String, Object>> feedbacks = Collections.synchronizedList(new ArrayList<>());

    static final Path DIR = Paths.get("stubs/server");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Map<String, User> users = new ConcurrentHashMap<>();
    static final AtomicInteger lastUserId = new AtomicInteger(10000);
    static final List<Track> tracks = new ArrayList<>();
    static final List<Wallpaper> wallpapers = new ArrayList<>();
    static final List<Map<String, Object>> wallpaperCategories = new ArrayList<>();
    static boolean started;

    static class User {
        final Set<Integer> tracks = new LinkedHashSet<>(), wallpapers = new LinkedHashSet<>();
    }

    static class Track {
        int id;
        String muTitle, signer, listenCount, muImg, audioUrl;
        transient int category;
    }

    static class Wallpaper {
        int id, layoutType;
        String title, imgUrl, visitUrl, ahthorAvatar;
        transient int type, category, likes;
    }

    /** A failed call: answered as the envelope with this code and msg. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static boolean hasUser(String userId) {
        return userId != null && users.containsKey(userId);
    }

    public static synchronized void start() {
        if (started) return;
        try {
            String xml = Files.readString(Paths.get("src/main/res/values/strings.xml"));
            Matcher m = Pattern.compile("name=\"base_url\"\\s*>\\s*([^<\\s]+)").matcher(xml);
            if (!m.find()) throw new IllegalStateException("no base_url in src/main/res/values/strings.xml");
            String base = m.group(1).endsWith("/") ? m.group(1) : m.group(1) + "/";
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(base).getPort()), 0);
            } catch (BindException e) {
                return; // already served in this JVM (another class loader)
            }
            load(base);
            server.createContext("/api/", StubServer::api);
            server.createContext("/media/", x -> {
                Path file = DIR.resolve("media").resolve(x.getRequestURI().getPath().substring(7));
                if (!Files.isRegularFile(file)) {
                    send(x, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
                    return;
                }
                String name = file.toString();
                send(x, 200, name.endsWith(".wav") ? "audio/wav" : name.endsWith(".png") ? "image/png"
                        : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", Files.readAllBytes(file));
            });
            server.createContext("/privacy.html", x -> html(x, "隐私政策",
                    "本应用只在本机保存您的收藏与反馈。<a href=\"agreement.html\">用户协议</a>"));
            server.createContext("/agreement.html", x -> html(x, "用户协议", "使用本应用即表示您同意本协议。"));
            server.start();
            started = true;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    static void load(String base) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(DIR.resolve("seed.json"))).getAsJsonObject();
        String media = base + "media/";
        JsonArray images = seed.getAsJsonArray("images");
        int category = 0;
        for (Map.Entry<String, JsonElement> row : seed.getAsJsonObject("tracks").entrySet()) {
            for (JsonElement e : row.getValue().getAsJsonArray()) {
                JsonArray a = e.getAsJsonArray();
                Track t = new Track();
                t.id = tracks.size() + 1;
                t.category = category;
                t.muTitle = a.get(0).getAsString();
                t.signer = a.get(1).getAsString();
                t.listenCount = a.get(2).getAsString();
                t.muImg = media + images.get(t.id % images.size()).getAsString();
                String audio = (a.size() > 3 ? a.get(3) : seed.get("audio")).getAsString();
                t.audioUrl = audio.isEmpty() ? "" : media + audio;
                tracks.add(t);
            }
            category++;
        }
        JsonArray names = seed.getAsJsonArray("wallpaperCategories");
        for (int i = 0; i < names.size(); i++) {
            wallpaperCategories.add(Map.of("id", i + 1, "name", names.get(i).getAsString()));
        }
        for (JsonElement e : seed.getAsJsonArray("wallpapers")) {
            JsonArray a = e.getAsJsonArray();
            Wallpaper w = new Wallpaper();
            w.id = 101 + wallpapers.size();
            w.type = a.get(0).getAsInt();
            w.category = a.get(1).getAsInt();
            w.title = a.get(2).getAsString();
            w.likes = a.get(3).getAsInt();
            w.imgUrl = media + images.get(w.id % images.size()).getAsString();
            w.visitUrl = w.type == 0 ? media + seed.get("video").getAsString() : "";
            w.ahthorAvatar = media + seed.get("avatar").getAsString();
            wallpapers.add(w);
        }
    }

    static void api(HttpExchange x) throws IOException {
        Map<String, List<String>> headers = new HashMap<>();
        x.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v));
        lastHeaders = headers;
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            JsonObject body = JsonParser.parseString(new String(x.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject();
            Object data = handle(x.getRequestURI().getPath(), body);
            answer.put("code", 200);
            answer.put("msg", "ok");
            answer.put("data", data);
        } catch (RuntimeException e) {
            answer.put("code", e instanceof Failure ? ((Failure) e).code : 400);
            answer.put("msg", e instanceof Failure ? e.getMessage() : "bad request");
            answer.put("data", null);
        }
        send(x, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
    }

    static synchronized Object handle(String path, JsonObject b) {
        switch (path) {
            case "/api/login/visitor": {
                String id = String.valueOf(lastUserId.incrementAndGet());
                users.put(id, new User());
                return Map.of("authorization", UUID.randomUUID().toString(), "userId", id);
            }
            case "/api/music/list":
                return musicPage(filter(tracks, t -> t.category == i(b, "categoryId")), b);
            case "/api/music/search": {
                String content = s(b, "content") == null ? "" : s(b, "content").trim().toLowerCase(Locale.ROOT);
                if (content.isEmpty()) throw new Failure(400, "请输入搜索内容");
                User u = find(b);
                return filter(tracks, t -> t.muTitle.toLowerCase(Locale.ROOT).contains(content)
                        || t.signer.toLowerCase(Locale.ROOT).contains(content))
                        .stream().map(t -> bean(t, u)).collect(Collectors.toList());
            }
            case "/api/resource/like": {
                User u = user(b);
                int id = i(b, "resourcesId"), type = i(b, "resourcesType");
                boolean like = b.get("like").getAsBoolean();
                if (type == 2) {
                    if (id < 1 || id > tracks.size()) throw new Failure(404, "资源不存在");
                    if (like) u.tracks.add(id); else u.tracks.remove(id);
                } else if (type == 1) {
                    List<Wallpaper> found = filter(wallpapers, w -> w.id == id);
                    if (found.isEmpty()) throw new Failure(404, "资源不存在");
                    if (like ? u.wallpapers.add(id) : u.wallpapers.remove(id)) found.get(0).likes += like ? 1 : -1;
                } else {
                    throw new Failure(400, "bad resourcesType");
                }
                return null;
            }
            case "/api/resource/user/list": {
                User u = user(b);
                return musicPage(u.tracks.stream().map(id -> tracks.get(id - 1)).collect(Collectors.toList()), b);
            }
            case "/api/wallpaper/category":
                return wallpaperCategories;
            case "/api/wallpaper/list": {
                int type = i(b, "type"), category = i(b, "categoryId");
                User u = find(b);
                return page(filter(wallpapers, w -> w.type == type && (category == 0 || w.category == category)), b)
                        .stream().map(w -> {
                            JsonObject o = GSON.toJsonTree(w).getAsJsonObject();
                            o.addProperty("likeCount", String.valueOf(w.likes));
                            o.addProperty("like", u != null && u.wallpapers.contains(w.id));
                            return o;
                        }).collect(Collectors.toList());
            }
            case "/api/feedback": {
                String content = s(b, "content");
                if (content == null || content.trim().isEmpty()) throw new Failure(400, "请输入反馈内容");
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("type", s(b, "type"));
                entry.put("content", content);
                entry.put("userId", s(b, "userId"));
                feedbacks.add(entry);
                return null;
            }
            case "/api/user/cancel":
                if (s(b, "userId") == null || users.remove(s(b, "userId")) == null) throw new Failure(404, "用户不存在");
                return null;
            default:
                throw new Failure(404, "not found");
        }
    }

    static Map<String, Object> musicPage(List<Track> all, JsonObject b) {
        User u = find(b);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", page(all, b).stream().map(t -> bean(t, u)).collect(Collectors.toList()));
        data.put("lastPage", (long) i(b, "page") * i(b, "pageSize") >= all.size());
        return data;
    }

    static JsonObject bean(Track t, User u) {
        JsonObject o = GSON.toJsonTree(t).getAsJsonObject();
        o.addProperty("like", u != null && u.tracks.contains(t.id));
        return o;
    }

    static <T> List<T> page(List<T> all, JsonObject b) {
        int size = Math.max(0, i(b, "pageSize")), from = Math.min(all.size(), Math.max(0, (i(b, "page") - 1) * size));
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static <T> List<T> filter(List<T> all, Predicate<T> p) {
        return all.stream().filter(p).collect(Collectors.toList());
    }

    static User find(JsonObject b) {
        String id = s(b, "userId");
        return id == null ? null : users.get(id);
    }

    static User user(JsonObject b) {
        User u = find(b);
        if (u == null) throw new Failure(401, "用户不存在");
        return u;
    }

    static String s(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static void html(HttpExchange x, String title, String text) throws IOException {
        send(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>").getBytes(UTF_8));
    }

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }
}
