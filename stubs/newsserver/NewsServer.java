// Stand-in for the news site's WordPress "Newsy" JSON API (see the class comment).
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stand-in for the news site's WordPress "Newsy" JSON API ({@code /index.php/wp-json/Newsy/v2/NAME}), the server
 * behind {@code AppConstants.ApiUrls}. It listens on 127.0.0.1 at a free port and holds its data in memory,
 * loaded from a seed JSON file ({@code stubs/news-seed.json}). Answers have the shape of {@code blog.HomeResponse}:
 * {@code code} "206" and a {@code message} on success, {@code code} "400" and a message on failure (always HTTP 200,
 * as the app reads no error bodies), with the lists {@code post}, {@code stickyPost}, {@code allCategories},
 * {@code recentPost}, {@code exclusiveVideo}, {@code liveTv} and the {@code user}. Stored pictures are served at
 * {@code .../admin_panel/pictures/NAME}. In the seed, "{base}" stands for the site root ({@link #baseUrl()} + "/")
 * and "{pictures}" for {@link #picturesUrl()}.
 */
public class NewsServer {
    public static final String DEFAULT_SEED = "stubs/news-seed.json";
    static final String API = "wp-json/Newsy/v2/", PICTURES = "admin_panel/pictures/";
    static final String OK = "206", FAIL = "400";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final List<JsonObject> categories = new ArrayList<>(), posts = new ArrayList<>(), videos = new ArrayList<>(),
            liveTv = new ArrayList<>(), users = new ArrayList<>(), reports = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, Set<Integer>> favourites = new HashMap<>();
    private int nextCommentId = 1;

    /** Starts a server with the seed at {@link #DEFAULT_SEED}, relative to the working directory. */
    public static NewsServer start() throws IOException {
        return new NewsServer(DEFAULT_SEED);
    }

    private NewsServer(String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        load(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8));
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "news-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * The site address to use as {@code ApiUrls.baseUrl}: {@code http://127.0.0.1:PORT}, with no trailing slash.
     * The app appends "/index.php/", and {@code HttpServer} rejects a request path that starts with "//".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Where stored pictures are served, as the app builds {@code ApiUrls.picturesUrl} from the base URL. */
    public String picturesUrl() {
        return baseUrl() + "/index.php/" + API + PICTURES;
    }

    /** The articles reported through {@code reportArticle}, as their request bodies. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    private void load(String seedText) {
        JsonObject seed = JsonParser.parseString(seedText.replace("{base}", baseUrl() + "/")
                .replace("{pictures}", picturesUrl())).getAsJsonObject();
        addAll(seed, "categories", categories);
        addAll(seed, "posts", posts);
        addAll(seed, "videos", videos);
        addAll(seed, "liveTv", liveTv);
        addAll(seed, "users", users);
        if (seed.has("pictures")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) {
                pictures.put(e.getKey(), Base64.getMimeDecoder().decode(e.getValue().getAsString()));
            }
        }
        for (JsonObject item : allItems()) {
            for (JsonElement c : list(item, "commentList")) {
                nextCommentId = Math.max(nextCommentId, Integer.parseInt(str(c.getAsJsonObject(), "comment_id")) + 1);
            }
        }
        posts.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
    }

    private static void addAll(JsonObject seed, String key, List<JsonObject> into) {
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) into.add(e.getAsJsonObject());
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String uri = ex.getRequestURI().toString();
            int at = uri.indexOf(API);
            String name = at < 0 ? "" : uri.substring(at + API.length()).replaceAll("[?#].*$", "");
            if (name.startsWith(PICTURES)) {
                byte[] picture;
                synchronized (this) {
                    picture = pictures.get(name.substring(PICTURES.length()));
                }
                if (picture == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, picture[0] == (byte) 0xFF ? "image/jpeg" : "image/png", picture);
                return;
            }
            JsonObject body;
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
                body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException badJson) {
                body = null;
            }
            JsonObject answer;
            synchronized (this) {
                answer = body == null ? fail("The request is not valid JSON") : answer(name, body);
            }
            if (answer == null) {
                answer = fail("No such endpoint: " + name);
                answer.addProperty("code", "404");
                send(ex, 404, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ---- the API ----

    private JsonObject answer(String name, JsonObject b) {
        switch (name) {
            case "contents": {
                JsonObject a = ok("Contents loaded");
                a.add("stickyPost", out(filter(posts, p -> p.has("sticky") && p.get("sticky").getAsBoolean())));
                a.add("allCategories", categoriesOut());
                a.add("recentPost", out(posts));
                a.add("exclusiveVideo", out(videos));
                a.add("liveTv", out(liveTv));
                return a;
            }
            case "allCategories":
                return with(ok("Categories loaded"), "allCategories", categoriesOut());
            case "categories": {
                JsonObject category = find(categories, "categoryId", str(b, "category_id"));
                if (category == null) return fail("Category not found");
                String categoryName = str(category, "categoryName");
                return with(ok("News loaded"), "post", out(filter(posts, p -> hasCategory(p, categoryName))));
            }
            case "search": {
                String keyword = str(b, "keyword").trim().toLowerCase(Locale.ROOT);
                if (keyword.isEmpty()) return fail("Please enter a keyword");
                return with(ok("Search results"), "post", out(filter(posts, p -> (str(p, "title") + " "
                        + str(p, "description").replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT).contains(keyword))));
            }
            case "relatedPost": {
                JsonObject post = find(posts, "id", str(b, "post_id"));
                if (post == null) return fail("Post not found");
                return with(ok("Related posts"), "post", out(filter(posts, p -> p != post
                        && list(p, "categories").asList().stream().anyMatch(c -> hasCategory(post, c.getAsString())))));
            }
            case "specificPost": {
                JsonObject post = find(posts, "id", str(b, "post_id"));
                if (post == null) return fail("Post not found");
                return with(ok("Post loaded"), "post", out(List.of(post)));
            }
            case "register": return register(b);
            case "login": {
                JsonObject user = find(users, "email", str(b, "email"));
                if (user == null) return fail("Email not registered");
                if (!str(user, "password").equals(str(b, "password"))) return fail("Wrong password");
                return with(ok("Login successful"), "user", user.deepCopy());
            }
            case "update": return update(b);
            case "forgotPassword":
                if (find(users, "email", str(b, "user_email")) == null) return fail("Email not found");
                return ok("A reset link has been sent to your email");
            case "addComment": return addComment(b);
            case "addFavourites": {
                JsonObject user = find(users, "user_id", str(b, "user_id"));
                String id = b.has("post_id") ? str(b, "post_id") : str(b, "article_id");
                if (user == null) return fail("Please log in first");
                if (item(id) == null) return fail("Post not found");
                boolean added = favourites.computeIfAbsent(str(user, "user_id"), k -> new LinkedHashSet<>())
                        .add(Integer.valueOf(id.trim()));
                return ok(added ? "Added to your favourites" : "Already in your favourites");
            }
            case "getFavourites": {
                JsonObject user = find(users, "user_id", str(b, "user_id"));
                if (user == null) return fail("Please log in first");
                JsonArray found = new JsonArray();
                for (Integer id : favourites.getOrDefault(str(user, "user_id"), Set.of())) {
                    JsonObject item = view(item(String.valueOf(id)));
                    if (item.has("link")) item.add("live_url", item.get("link"));   // a video, read as a post
                    found.add(item);
                }
                if (found.isEmpty()) return fail("No favourites yet");
                return with(ok("Favourites loaded"), "post", found);
            }
            case "deleteFavourites": {
                JsonObject user = find(users, "user_id", str(b, "user_id"));
                if (user == null) return fail("Please log in first");
                Set<Integer> set = favourites.getOrDefault(str(user, "user_id"), new LinkedHashSet<>());
                boolean removed = set.removeIf(id -> String.valueOf(id).equals(str(b, "post_id").trim()));
                return ok(removed ? "Removed from your favourites" : "It was not in your favourites");
            }
            case "reportArticle":
                if (str(b, "post_description").trim().isEmpty()) return fail("Please say what is wrong");
                reports.add(b.deepCopy());
                return ok("Thank you, the article has been reported");
            default:
                return null;
        }
    }

    private JsonObject register(JsonObject b) {
        String email = str(b, "email").trim(), password = str(b, "password");
        if (email.isEmpty() || password.isEmpty()) return fail("Email and password are required");
        if (find(users, "email", email) != null) return fail("Email already registered");
        int id = 1;
        for (JsonObject u : users) id = Math.max(id, Integer.parseInt(str(u, "user_id")) + 1);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("email", email);
        user.addProperty("password", password);
        user.addProperty("first_name", str(b, "fName"));
        user.addProperty("last_name", str(b, "lName"));
        String picture = "";
        if (hasValue(b, "avatar")) {
            picture = storePicture(str(b, "avatar"), "user" + id);
            if (picture == null) return fail("The picture could not be read");
        }
        user.addProperty("user_picture", picture);
        users.add(user);
        return with(ok("Registration successful"), "user", user.deepCopy());
    }

    private JsonObject update(JsonObject b) {
        JsonObject user = find(users, "user_id", str(b, "user_id"));
        if (user == null) return fail("User not found");
        String picture = null;
        if ("1".equals(str(b, "isPicture"))) {
            picture = hasValue(b, "avatar") ? storePicture(str(b, "avatar"), "user" + str(user, "user_id")) : null;
            if (picture == null) return fail("The picture could not be read");
        }
        if (hasValue(b, "fName")) user.addProperty("first_name", str(b, "fName"));
        if (hasValue(b, "lName")) user.addProperty("last_name", str(b, "lName"));
        if (hasValue(b, "password")) user.addProperty("password", str(b, "password"));
        if (picture != null) user.addProperty("user_picture", picture);
        return with(ok("Profile updated"), "user", user.deepCopy());
    }

    private JsonObject addComment(JsonObject b) {
        JsonObject post = item(str(b, "comment_post_ID"));
        if (post == null) return fail("Post not found");
        String text = str(b, "comment_content").trim();
        if (text.isEmpty()) return fail("Please write a comment");
        JsonObject user = find(users, "user_id", str(b, "user_id"));
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", String.valueOf(nextCommentId++));
        c.addProperty("post_id", str(post, "id"));
        c.addProperty("user_id", user == null ? "0" : str(user, "user_id"));
        c.addProperty("comment_author", user == null ? str(b, "comment_author")
                : (str(user, "first_name") + " " + str(user, "last_name")).trim());
        c.addProperty("comment_author_email", user == null ? str(b, "comment_author_email") : str(user, "email"));
        c.addProperty("author_picture", user == null ? "" : str(user, "user_picture"));
        c.addProperty("comment_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        c.addProperty("comment", text);
        if (!post.has("commentList")) post.add("commentList", new JsonArray());
        post.getAsJsonArray("commentList").add(c);
        return ok("Your comment has been added");
    }

    // ---- helpers ----

    /** Decodes a base64 PNG or JPEG, stores it and answers its URL; null when it is not one. */
    private String storePicture(String base64, String stem) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        boolean png = data.length > 8 && data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        boolean jpeg = data.length > 3 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8;
        if (!png && !jpeg) return null;
        String name = stem + "-" + (pictures.size() + 1) + (png ? ".png" : ".jpg");
        pictures.put(name, data);
        return picturesUrl() + name;
    }

    private List<JsonObject> allItems() {
        List<JsonObject> all = new ArrayList<>(posts);
        all.addAll(videos);
        all.addAll(liveTv);
        return all;
    }

    /** A post, video or live TV by its id (they share one id space). */
    private JsonObject item(String id) {
        return find(allItems(), "id", id);
    }

    /** An item as answered: a copy without server-only fields, with its lists and comment count filled in. */
    private static JsonObject view(JsonObject item) {
        JsonObject v = item.deepCopy();
        v.remove("sticky");
        for (String key : new String[]{"categories", "tags", "commentList"}) {
            if (!v.has(key) || !v.get(key).isJsonArray()) v.add(key, new JsonArray());
        }
        JsonObject count = new JsonObject();
        count.addProperty("approved", String.valueOf(v.getAsJsonArray("commentList").size()));
        v.add("commentCount", count);
        return v;
    }

    private static JsonArray out(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject item : items) a.add(view(item));
        return a;
    }

    private JsonArray categoriesOut() {
        JsonArray a = new JsonArray();
        for (JsonObject c : categories) {
            JsonObject v = c.deepCopy();
            v.addProperty("categoryCount", filter(posts, p -> hasCategory(p, str(c, "categoryName"))).size());
            a.add(v);
        }
        return a;
    }

    private static boolean hasCategory(JsonObject post, String category) {
        return list(post, "categories").asList().stream().anyMatch(c -> c.getAsString().equalsIgnoreCase(category));
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) if (test.test(item)) found.add(item);
        return found;
    }

    /** The first object whose {@code key} equals {@code value} (compared as trimmed text, ignoring case). */
    private static JsonObject find(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) if (str(item, key).equalsIgnoreCase(value.trim())) return item;
        return null;
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A member as text: "" when it is missing or null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean hasValue(JsonObject o, String key) {
        String s = str(o, key).trim();
        return !s.isEmpty() && !s.equals("null");
    }

    private static JsonObject ok(String message) {
        JsonObject a = new JsonObject();
        a.addProperty("code", OK);
        a.addProperty("message", message);
        return a;
    }

    private static JsonObject fail(String message) {
        JsonObject a = ok(message);
        a.addProperty("code", FAIL);
        return a;
    }

    private static JsonObject with(JsonObject answer, String key, JsonElement value) {
        answer.add(key, value);
        return answer;
    }
}
