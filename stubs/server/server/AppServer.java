package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the app's backend (not app code; test and RunApp only). The app reaches it only through
 * the JVM proxy settings http.proxyHost/http.proxyPort, so every host the code names lands here and is
 * dispatched on its path. It answers the app's envelope {"code":"000","msg":...,"response":...} (code
 * "100" with a message on failure) and keeps what the app sends, in memory, until reset() or close().
 *
 * ROUTE TABLE: every file routes/*.tsv (one per part) holds one route per line; '#' starts a comment.
 * Of the rows with the same path, the first whose if=F:V,... holds (the posted F is V; for an F not posted,
 * the F of the record that the posted key names) answers; the rows
 * marked also after it run too (when their if= holds), and a failure among them is the reply. A row
 * with after=F,... also gets the fields F of the answering row's record that the post lacks (before its
 * if= is checked).
 *   path  action  collection  [option ...]          (columns separated by spaces or tabs)
 * - path: as written in the service's @POST/@GET annotation (e.g. platform/api/login); it matches the
 *   end of the request path, so the host and base path don't matter; the longest matching path wins.
 * - collection: the name of the record list the route works on (records are JSON objects).
 * - action (the posted body is the JSON object, form or multipart fields the app sends):
 *   save    store the posted record with a new id (a posted id of a stored record updates that
 *           record instead)                                               reply: the record
 *   list    the records, filtered by the posted fields the records carry (empty values and paging keys
 *           page_num/pageNum/page and page_size/pageSize don't filter; a posted list selects records
 *           with any of its values, and a record's list field selects when it holds the value), paged
 *                                                                         reply: the list
 *   detail  the record whose id is the posted key                        reply: the record
 *   update  merge the posted fields into the record with the posted key   reply: the record
 *   delete  remove the record with the posted key                         reply: none
 *   status  set fields (option set=) on the record with the posted key    reply: the record
 *   one     the first record the posted fields select (as list does)       reply: the record or null
 *           (with empty=F:V,...: the object {F:V,...} instead of null; with need: a failure, as detail)
 *   stats   with stats=K:N:C,...: for each, the number of records of collection C the posted fields
 *           select                                   reply: the list of {id:K,name:N,value:number}
 *   count   number of records the posted fields select                    reply: the number
 *           (group=F: a list of {F, n} per value of F, n named by as=, default count; all=G:V puts
 *           first a row {G: V, n} that counts them all)
 *   ok      nothing is stored                                             reply: none
 *   fail    nothing is stored; the reply is a failure with code= (default 100) and msg=
 *   upload  multipart image upload: stores each file (served back by a GET of its path) and a record
 *           {mediaid,name,ext,path,org_path,createtm}                     reply: the (first) record
 *   accounts: code (SMS code, sent back in the reply), register, login, loginByCode, installid (auto
 *   login by mobile + installid), password (reset by mobile + code + password1/password2); their
 *   collection is the user list (users). A login starts a session: its sessionkey is in the reply and
 *   the app sends it back as ?session=, which tells the server who the user is (see user=).
 * - options, name=value, lists comma separated:
 *   id=F          the records' id field (default id); save gives each new record the next number (an id
 *                 posted as 0, as Gson writes an unset int, counts as none)
 *   key=P         the posted field that names the record for detail/update/delete/status (default: id);
 *                 on save, a record whose P is the posted P takes the posted fields instead (a re-submission)
 *   user=F:G,...  on save, record field F is taken from the session user's field G when not posted
 *   new=F:V,...   on save/register, field F gets the value V when not posted
 *   num=F:N,...   on save, field F gets the number N when not posted
 *   stamp=F       on save/register/update, field F gets the current time (yyyy-MM-dd HH:mm:ss)
 *   day=F         on save, field F gets the current date (yyyy-MM-dd)
 *   spread=F      save: one record for each item of the posted list F (its F is that item); reply: the last
 *   set=F:V,...   for status and update: the fields to set (an empty V removes F)
 *   each          update/delete/status: every record whose id field holds the posted key, not only the first
 *   add=F,...     on update, a posted list F is added to the stored one instead of replacing it
 *   rename=F:G,.. the posted field F is taken as G (first, for every action)
 *   copy=F:G,...  after the action, record field G gets the value of its field F (e.g. a new id); in
 *                 list replies too
 *   pull=C:K,...  on save/update, the record gets the fields it lacks from the record of collection C
 *                 whose field K equals the posted K
 *   ref=F:C:K,... field F (ids: a list, objects with K or a comma separated text) becomes the list of
 *                 the records of collection C whose K is one of them (e.g. ref=imgs:media:mediaid);
 *                 without F, an empty list
 *   where=F:V,... list/one/count: only records whose field F is V (an empty V: F is blank)
 *   match=F,...   list/one/count: filter only by these posted fields, an empty value too (it selects
 *                 records where the field is blank)
 *   like=P:F,...  list/one/count: only the records whose F contains the posted P (an empty P doesn't
 *                 filter; P itself doesn't filter otherwise)
 *   sub=F:C:K,... in replies, field F is the list of the records of collection C whose K is this id
 *   embed=F:C:K[:G],.. in replies, field F is the record of collection C whose K is this record's K
 *                 (with :G, that record's field G)
 *   order=desc    list newest first
 *   wrap=K        list reply {"K":[...],"total":n} instead of the bare list
 *   as=K[:F=V],.. count reply {"K":n,...} instead of the bare number; with :F=V, n counts only the
 *                 selected records whose field F (after the joins) is V (:F=!V: is not V)
 *   inlist        count: the reply in a one-element list
 *   group=F:K[:G=V] count: the reply is a list of one record per value of field F among the selected records
 *                 (the first one, as a list reply shows it) with K the number of them; with :G=V, headed
 *                 by the record {G:V, K: the number of all}
 *   reply=R       what goes in the reply: record, none, true, or the name of one of the record's fields
 *                 (for list: the list of that field's values)
 *   hide=F,...    fields left out of replies (e.g. password)
 *   path=F:G,...  when field F holds the mediaid of an upload (collection media), field G gets its path
 *                 (a list of mediaids: the list of their paths; F as O.F: the field of the record's
 *                 object O, and G is set beside it)
 *   in=data       put the reply in "data" instead of "response" (the Q&A and training services)
 *   filter=F:V,...  list/count: only the records whose field F is V (V=@P: the posted field P; F=G|H: field
 *                 G or H; V=A|B|...: any of the values, an empty one: F is blank); the posted field F itself
 *                 doesn't filter (F: with no value only stops it filtering, e.g. a viewer's id)
 *   search=P:F+G,...  list: when the posted field P is given, only the records whose field F or G
 *                 (URL-decoded, after the joins) contains it (P itself doesn't filter)
 *   single=F      list: when the field F is posted, the reply is the first record alone
 *   images=F,...  F is a list of uploads ({mediaid,...}): an update adds the posted ones to those stored,
 *                 and replies leave out those whose upload was deleted (platform/apiupload/delimg)
 *   join=J,...    each reply record gets fields from other records, in order (later joins see earlier ones):
 *                 F:C.K=V[&K=V...][.H]  the records of collection C whose field K equals the value V (a
 *                 field of the reply record; @P: the posted field P; a comma list matches any of its
 *                 items): +F = their number; -F...H = F less the sum of their fields H; * = the fields of
 *                 the last one merged in; .H = their fields H, comma joined (none: F stays as it was);
 *                 F[] with .H = the list of their different fields H; otherwise F = the list of them.  F:G (no collection) copies the record's own field G to F
 *   sort=P:O      list sorted on the record field named by the posted P (as numbers where both are),
 *                 descending when the posted O is "desc"
 *   from=C.K=F:A>B;A2 ...  on save, in order: copies field A (into B) from the record of collection C
 *                 whose K equals this record's F, or from this record itself when C.K=F is left out
 *                 (A=* copies the whole record); fields already set stay
 *   mul=F:A*B     on save: F is the product of the record's numbers A and B
 *   clear=F:V@G   on update/status: the other records whose G equals this record's G get F set to V
 *   attach=G:C.K=F,...  in replies, G is a copy of the record of C whose K equals the record's F (without
 *                 the hide= fields)
 *   sum=F:K,...   with as=: the count reply also carries in K the sum of the records' numbers F
 *   touch=C.K=F:A=V;...  after the action: sets A to V on the record of C whose K equals this record's F
 *   top=F,...     the envelope carries the record's field F beside the reply
 *   mean=F:C.K=G.H  in replies, F is the mean of the field H of the records of C whose K equals the
 *                 record's G (0 when there are none)
 *   distance=F:A+B+C+D  in replies (after the joins), F is the distance in metres between the latitude and
 *                 longitude in the record's fields A, B and those in C, D (@P: the posted field P); left out
 *                 when one of them is blank
 *   known=F,...   list: only the records whose fields F are not blank (after the joins)
 *   calc    nothing is stored by the row itself; the reply is what the option fn=Class.method works out
 *           (a static method (AppServer, JsonElement reply, JsonObject posted, JsonObject user) of a class
 *           in this package: what a real server computes and a table can't say; an IllegalArgumentException
 *           is a failure with its message)
 *   then=Class.method  after any action, the reply is handed to that method (as for calc) and replaced by
 *                 what it returns
 *   notify=T[@F]  after the action, push {"code":"000","type":T,"response":record} over the WebSocket to
 *                 the user whose id is in the record's field F (to every open socket without @F)
 *   notice=Class.method  with notify=: the pushed message is handed to that method (as for calc) and
 *                 replaced by what it returns (the notice the app shows, worked out from the record)
 * SEED: seed/<collection>.json (a JSON array of records) fills a collection on start and on reset(), for
 * lists that need content before anyone can post; a file seed/upload/D/N is served as an upload's is, at
 * upload/D/N (pictures the seeds name). Unknown paths answer code "100" "no route: <path>".
 * WebSocket: an Upgrade request on the same port is accepted; its last path segment is the user id. A login
 * (login, loginByCode) with an installid other than the account's stored one pushes notice_user_logout to
 * the account's sockets open then (its session on the other device).
 */
public class AppServer {
    /** Request paths seen, in order. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    private static final String[] PAGE_NUM = {"page_num", "pageNum", "page"};
    private static final String[] PAGE_SIZE = {"page_size", "pageSize"};
    private final Gson gson = new Gson();
    private final File dir = new File(System.getProperty("app.server.dir", "stubs/server"));
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, List<JsonObject>> data = new HashMap<>();
    private final Map<String, Integer> lastId = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<Socket, String> sockets = new HashMap<>();
    private final Random random = new Random();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-server");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer http;
    private final ServerSocket front;

    public AppServer(int port) throws IOException {
        File[] tables = new File(dir, "routes").listFiles((d, n) -> n.endsWith(".tsv"));
        if (tables == null) throw new IOException("no route tables in " + new File(dir, "routes").getAbsolutePath());
        for (File table : tables) {
            for (String line : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8)) {
                String[] cols = line.replaceAll("#.*", "").trim().split("\\s+");
                if (cols.length >= 3) routes.add(new Route(cols));
            }
        }
        routes.sort((a, b) -> b.path.length() - a.path.length());
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::accept);
    }

    public int getPort() {
        return front.getLocalPort();
    }

    /** Forgets everything the app sent and loads the seed files again. */
    public synchronized void reset() throws IOException {
        data.clear();
        lastId.clear();
        sessions.clear();
        codes.clear();
        files.clear();
        requests.clear();
        File[] seeds = new File(dir, "seed").listFiles((d, n) -> n.endsWith(".json"));
        for (File seed : seeds == null ? new File[0] : seeds) {
            String name = seed.getName().replace(".json", "");
            for (JsonElement e : new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonArray()) {
                records(name).add(e.getAsJsonObject());
            }
        }
        File[] shipped = new File(dir, "seed/upload").listFiles(File::isDirectory);
        for (File folder : shipped == null ? new File[0] : shipped) {
            for (File f : folder.listFiles()) files.put("/upload/" + folder.getName() + "/" + f.getName(), Files.readAllBytes(f.toPath()));
        }
    }

    /** The SMS code last sent to the mobile number (what the phone receives). */
    public synchronized String code(String mobile) {
        return codes.get(mobile);
    }

    /** The records of a collection as the server holds them now. */
    public synchronized List<JsonObject> records(String collection) {
        return data.computeIfAbsent(collection, c -> new ArrayList<>());
    }

    public void close() {
        http.stop(0);
        try {
            front.close();
            synchronized (sockets) {
                for (Socket s : sockets.keySet()) s.close();
            }
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(path);
        byte[] body = readAll(ex.getRequestBody());
        Route route = null;
        for (Route r : routes) {
            if (path.equals(r.path) || path.endsWith("/" + r.path)) {
                route = r;
                break;
            }
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (route == null && "GET".equals(ex.getRequestMethod())) {
            out = file(path);
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            if (out == null) {
                out = new byte[0];
                status = 404;
            }
        } else {
            JsonObject reply;
            if (route == null) {
                reply = fail("no route: " + path);
                System.err.println("AppServer: no route for " + path);
            } else {
                Map<String, String> query = form(ex.getRequestURI().getRawQuery());
                String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                try {
                    reply = null;
                    JsonObject first = null;
                    boolean answered = false;
                    for (Route r : routes) {
                        if (!r.path.equals(route.path) || answered && !r.has("also")) continue;
                        JsonObject in = posted(contentType, body);
                        for (String f : r.list("after")) {
                            if (!in.has(f) && first != null && first.has(f)) in.add(f, first.get(f));
                        }
                        boolean runs = true;
                        for (String[] f : r.pairs("if")) runs &= f[1].equals(in.has(f[0]) ? text(in, f[0]) : named(r, in, f[0]));
                        if (!runs) continue;
                        JsonObject one = answer(r, in, contentType, body, query.get("session"));
                        boolean ok = "000".equals(one.get("code").getAsString());
                        if (!answered || !ok) reply = one;
                        if (!ok) break;
                        JsonElement record = one.has("data") ? one.get("data") : one.get("response");
                        if (!answered && record != null && record.isJsonObject()) first = record.getAsJsonObject();
                        answered = true;
                    }
                    if (reply == null) reply = fail("no route: " + path);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = fail(String.valueOf(e));
                }
            }
            out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The field of the record that the posted key names ("" when there is none). */
    private synchronized String named(Route r, JsonObject in, String field) {
        JsonObject record = find(records(r.collection), r.idField(), text(in, r.keyField()));
        return record == null ? "" : text(record, field);
    }

    private synchronized byte[] file(String path) {
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            if (path.endsWith(f.getKey())) return f.getValue();
        }
        return null;
    }

    private synchronized JsonObject answer(Route r, JsonObject in, String contentType, byte[] body, String session) {
        List<JsonObject> records = records(r.collection);
        JsonObject user = session == null ? null : find(records("users"), "userid", sessions.get(session));
        for (String[] f : r.pairs("rename")) {
            if (in.has(f[0])) in.add(f[1], in.remove(f[0]));
        }
        JsonObject record = null;
        JsonElement reply = JsonNull.INSTANCE;
        switch (r.action) {
            case "save":
                if (!r.has("spread")) {
                    record = save(r, records, in, user);
                    break;
                }
                JsonElement items = in.get(r.opt("spread"));
                for (JsonElement item : items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray()) {
                    JsonObject one = in.deepCopy();
                    one.add(r.opt("spread"), item);
                    record = save(r, records, one, user);
                }
                break;
            case "stats": {
                JsonArray rows = new JsonArray();
                for (String spec : r.list("stats")) {
                    String[] p = spec.split(":");
                    JsonObject row = new JsonObject();
                    row.addProperty("id", p[0]);
                    row.addProperty("name", p[1]);
                    row.addProperty("value", select(r, records(p[2]), in).size());
                    rows.add(row);
                }
                reply = rows;
                break;
            }
            case "one": {
                List<JsonObject> found = select(r, records, in);
                if ("desc".equals(r.opt("order"))) Collections.reverse(found);
                if (!found.isEmpty()) reply = hide(r, found.get(0), in);
                else if (r.has("need")) return fail("记录不存在");
                else if (r.has("empty")) reply = defaults(new JsonObject(), r.opt("empty"));
                break;
            }
            case "list": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : select(r, records, in)) found.add(r.has("reply") ? o : hide(r, o, in));
                for (String f : r.list("known")) found.removeIf(o -> blank(o, f));
                for (String[] s : r.pairs("search")) {
                    String q = text(in, s[0]);
                    if (!q.isEmpty()) found.removeIf(o -> !contains(o, s[1].split("\\+"), q));
                }
                if ("desc".equals(r.opt("order"))) Collections.reverse(found);
                for (String[] f : r.pairs("sort")) {
                    String field = text(in, f[0]);
                    int sign = "desc".equals(text(in, f[1])) ? -1 : 1;
                    if (!field.isEmpty()) found.sort((a, b) -> sign * compare(text(a, field), text(b, field)));
                }
                if (r.has("single") && !blank(in, r.opt("single"))) {
                    reply = found.isEmpty() ? JsonNull.INSTANCE : found.get(0);
                    break;
                }
                int total = found.size();
                int size = number(in, PAGE_SIZE);
                if (size > 0) {
                    int from = Math.max(0, number(in, PAGE_NUM) - 1) * size;
                    found = found.subList(Math.min(from, total), Math.min(from + size, total));
                }
                JsonArray list = new JsonArray();
                for (JsonObject o : found) list.add(r.has("reply") ? o.get(r.opt("reply")) : o);
                if (r.has("wrap")) {
                    JsonObject page = new JsonObject();
                    page.add(r.opt("wrap"), list);
                    page.addProperty("total", total);
                    reply = page;
                } else {
                    reply = list;
                }
                break;
            }
            case "count": {
                List<JsonObject> found = select(r, records, in);
                if (r.has("group") && r.opt("group").contains(":")) {
                    String[] g = r.opt("group").split(":");
                    Map<String, JsonObject> groups = new LinkedHashMap<>();
                    Map<String, Integer> counts = new HashMap<>();
                    for (JsonObject o : found) {
                        groups.putIfAbsent(text(o, g[0]), hide(r, o, in));
                        counts.merge(text(o, g[0]), 1, Integer::sum);
                    }
                    JsonArray list = new JsonArray();
                    if (g.length > 2) {
                        JsonObject all = new JsonObject();
                        all.addProperty(g[2].substring(0, g[2].indexOf('=')), g[2].substring(g[2].indexOf('=') + 1));
                        all.addProperty(g[1], found.size());
                        list.add(all);
                    }
                    for (Map.Entry<String, JsonObject> e : groups.entrySet()) {
                        e.getValue().addProperty(g[1], counts.get(e.getKey()));
                        list.add(e.getValue());
                    }
                    reply = list;
                    break;
                }
                if (r.has("group")) {
                    Map<String, Integer> counts = new LinkedHashMap<>();
                    for (JsonObject o : found) counts.merge(text(o, r.opt("group")), 1, Integer::sum);
                    JsonArray list = new JsonArray();
                    for (String[] a : r.pairs("all")) {
                        JsonObject row = new JsonObject();
                        row.addProperty(a[0], a[1]);
                        row.addProperty(r.has("as") ? r.opt("as") : "count", found.size());
                        list.add(row);
                    }
                    for (Map.Entry<String, Integer> c : counts.entrySet()) {
                        JsonObject row = new JsonObject();
                        row.addProperty(r.opt("group"), c.getKey());
                        row.addProperty(r.has("as") ? r.opt("as") : "count", c.getValue());
                        list.add(hide(r, row, in));
                    }
                    reply = list;
                } else if (r.has("as")) {
                    JsonObject count = new JsonObject();
                    for (String k : r.list("as")) {
                        String[] kv = k.split("[:=]");
                        int n = 0;
                        for (JsonObject o : found) if (kv.length < 3 || kv[2].replaceFirst("^!", "").equals(text(hide(r, o, in), kv[1])) != kv[2].startsWith("!")) n++;
                        count.addProperty(kv[0], n);
                    }
                    for (String[] f : r.pairs("sum")) {
                        double total = 0;
                        for (JsonObject o : found) total += decimal(text(o, f[0]));
                        count.addProperty(f[1], total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total));
                    }
                    reply = count;
                } else {
                    reply = new JsonPrimitive(found.size());
                }
                if (r.has("inlist")) {
                    JsonArray one = new JsonArray();
                    one.add(reply);
                    reply = one;
                }
                break;
            }
            case "detail":
            case "update":
            case "delete":
            case "status":
                record = find(records, r.idField(), text(in, r.keyField()));
                if (record == null) return fail("记录不存在");
                for (JsonObject o : new ArrayList<>(records)) {
                    if (o == record || r.has("each") && text(o, r.idField()).equals(text(record, r.idField()))) change(r, records, o, in);
                }
                break;
            case "ok":
                break;
            case "calc":
                try {
                    reply = calc(r.opt("fn"), reply, in, user);
                } catch (IllegalArgumentException e) {
                    return fail(e.getMessage());
                }
                break;
            case "fail":
                return fail(r.has("code") ? r.opt("code") : "100", r.has("msg") ? r.opt("msg") : "");
            case "upload":
                record = upload(r, contentType, body);
                if (record == null) return fail("没有文件");
                break;
            case "code": {
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(text(in, "mobile"), code);
                reply = new JsonPrimitive(code);
                break;
            }
            case "register":
                if (find(records, "mobile", text(in, "mobile")) != null) return fail("1001", "此手机号码已被注册");
                if (!codeMatches(in)) return fail("验证码错误");
                record = strip(in);
                record.remove("code");
                defaults(record, r.opt("new"));
                if (r.has("stamp")) record.addProperty(r.opt("stamp"), now());
                store(r, record);
                break;
            case "login":
            case "loginByCode":
            case "installid":
            case "password": {
                record = find(records, "mobile", text(in, "mobile"));
                if (record == null) return fail("该手机号未注册");
                if (r.action.equals("login") && !text(in, "password").equals(text(record, "password"))) {
                    return fail("账号或密码错误");
                }
                if ((r.action.equals("loginByCode") || r.action.equals("password")) && !codeMatches(in)) {
                    return fail("验证码错误");
                }
                if (r.action.equals("installid") && (text(in, "installid").isEmpty() || !text(in, "installid").equals(text(record, "installid")))) {
                    return fail("登录已失效，请重新登录");
                }
                if (r.action.equals("password")) {
                    if (text(in, "password1").isEmpty() || !text(in, "password1").equals(text(in, "password2"))) {
                        return fail("两次输入的密码不一致");
                    }
                    record.addProperty("password", text(in, "password1"));
                    codes.remove(text(in, "mobile"));
                    break;
                }
                String key = UUID.randomUUID().toString();
                sessions.put(key, text(record, r.idField()));
                record.addProperty("sessionkey", key);
                if (!text(in, "installid").isEmpty() && !text(record, "installid").isEmpty() && !text(in, "installid").equals(text(record, "installid"))) {
                    JsonObject notice = new JsonObject();
                    notice.addProperty("msg", "您的账号已在另一台设备登录");
                    send(message("notice_user_logout", notice), text(record, r.idField()));
                }
                if (!text(in, "installid").isEmpty()) record.addProperty("installid", text(in, "installid"));
                break;
            }
            default:
                return fail("unknown action " + r.action);
        }
        if (record != null) {
            for (String[] f : r.pairs("copy")) {
                if (record.has(f[0])) record.add(f[1], record.get(f[0]));
            }
            for (String[] f : r.pairs("ref")) {
                String[] ck = f[1].split(":");
                JsonElement v = record.get(f[0]);
                JsonArray ids = v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
                if (v != null && v.isJsonPrimitive()) for (String id : v.getAsString().split(",")) ids.add(id);
                JsonArray list = new JsonArray();
                for (JsonElement id : ids) {
                    JsonObject o = find(records(ck[0]), ck[1], id.isJsonObject() ? text(id.getAsJsonObject(), ck[1]) : id.getAsString());
                    if (o == null) continue;
                    JsonObject copy = o.deepCopy();
                    for (String h : r.list("hide")) copy.remove(h);
                    list.add(copy);
                }
                record.add(f[0], list);
            }
            for (String[] f : r.pairs("path")) {
                if (record.has(f[0]) && record.get(f[0]).isJsonArray()) {
                    JsonArray paths = new JsonArray();
                    for (JsonElement id : record.get(f[0]).getAsJsonArray()) {
                        JsonObject media = find(records("media"), "mediaid", id.isJsonPrimitive() ? id.getAsString() : "");
                        paths.add(media != null ? text(media, "path") : id.isJsonPrimitive() ? id.getAsString() : "");
                    }
                    record.add(f[1], paths);
                    continue;
                }
                JsonObject holder = record;
                for (int dot; (dot = f[0].indexOf('.')) > 0 && holder.get(f[0].substring(0, dot)) instanceof JsonObject; f[0] = f[0].substring(dot + 1)) {
                    holder = holder.getAsJsonObject(f[0].substring(0, dot));
                }
                JsonObject media = find(records("media"), "mediaid", text(holder, f[0]));
                if (media != null) holder.addProperty(f[1].substring(f[1].lastIndexOf('.') + 1), text(media, "path"));
            }
            for (String[] t : r.pairs("touch")) {
                String[] c = ref(t[0]);
                JsonObject o = find(records(c[0]), c[1], text(record, c[2]));
                for (String kv : o == null ? new String[0] : t[1].split(";")) {
                    o.addProperty(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                }
            }
            String what = r.opt("reply") == null ? (r.action.equals("delete") ? "none" : "record") : r.opt("reply");
            reply = what.equals("record") ? hide(r, record, in) : what.equals("none") ? JsonNull.INSTANCE
                    : what.equals("true") ? new JsonPrimitive(true) : record.has(what) ? record.get(what) : JsonNull.INSTANCE;
            if (r.has("notify")) notify(r, record, in, user);
        } else if ("true".equals(r.opt("reply"))) {
            reply = new JsonPrimitive(true);
        }
        if (r.has("then")) {
            try {
                reply = calc(r.opt("then"), reply, in, user);
            } catch (IllegalArgumentException e) {
                return fail(e.getMessage());
            }
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", "000");
        env.addProperty("msg", "操作成功");
        env.add("data".equals(r.opt("in")) ? "data" : "response", reply);
        for (String f : r.list("top")) {
            if (record != null && record.has(f)) env.add(f, record.get(f).deepCopy());
        }
        return env;
    }

    /** Calls the static method Class.method of this package named by a calc or then= option. */
    private JsonElement calc(String fn, JsonElement reply, JsonObject in, JsonObject user) {
        try {
            int dot = fn.lastIndexOf('.');
            Object out = Class.forName("server." + fn.substring(0, dot))
                    .getDeclaredMethod(fn.substring(dot + 1), AppServer.class, JsonElement.class, JsonObject.class, JsonObject.class)
                    .invoke(null, this, reply, in, user);
            return out == null ? JsonNull.INSTANCE : (JsonElement) out;
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** update, delete or status on one record. */
    private void change(Route r, List<JsonObject> records, JsonObject record, JsonObject in) {
        if (r.action.equals("update")) {
            JsonObject posted = strip(in);
            List<String> adds = r.list("add");
            adds.addAll(r.list("images"));
            for (String f : adds) {
                if (!record.has(f) || !record.get(f).isJsonArray() || !posted.has(f) || !posted.get(f).isJsonArray()) continue;
                JsonArray all = record.get(f).getAsJsonArray().deepCopy();
                all.addAll(posted.get(f).getAsJsonArray());
                posted.add(f, all);
            }
            for (Map.Entry<String, JsonElement> e : posted.entrySet()) record.add(e.getKey(), e.getValue());
            if (r.has("stamp")) record.addProperty(r.opt("stamp"), now());
            pull(r, record, in);
        }
        if (r.action.equals("update") || r.action.equals("status")) {
            for (String[] f : r.pairs("set")) {
                if (f[1].isEmpty()) record.remove(f[0]);
                else record.addProperty(f[0], f[1]);
            }
            for (String[] f : r.pairs("clear")) {
                String[] vg = f[1].split("@");
                for (JsonObject o : records) {
                    if (o != record && text(o, vg[1]).equals(text(record, vg[1]))) o.addProperty(f[0], vg[0]);
                }
            }
        } else if (r.action.equals("delete")) {
            records.remove(record);
        }
    }

    private JsonObject save(Route r, List<JsonObject> records, JsonObject in, JsonObject user) {
        JsonObject again = r.has("key") ? find(records, r.keyField(), text(in, r.keyField())) : null;
        if (again != null) {
            for (Map.Entry<String, JsonElement> e : strip(in).entrySet()) {
                if (!e.getKey().equals(r.idField())) again.add(e.getKey(), e.getValue());
            }
            return again;
        }
        JsonObject record = strip(in);
        defaults(record, r.opt("new"));
        for (String[] f : r.pairs("num")) {
            if (blank(record, f[0])) record.addProperty(f[0], Double.valueOf(f[1]));
        }
        for (String[] f : r.pairs("user")) {
            if (user != null && user.has(f[1]) && blank(record, f[0])) record.add(f[0], user.get(f[1]));
        }
        if (r.has("stamp")) record.addProperty(r.opt("stamp"), now());
        if (r.has("day")) record.addProperty(r.opt("day"), now().substring(0, 10));
        pull(r, record, in);
        for (String[] f : r.pairs("from")) copy(f, record);
        for (String[] f : r.pairs("mul")) {
            String[] ab = f[1].split("\\*");
            double v = decimal(text(record, ab[0])) * decimal(text(record, ab[1]));
            record.addProperty(f[0], v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v));
        }
        JsonObject stored = text(record, r.idField()).equals("0") ? null : find(records, r.idField(), text(record, r.idField()));
        if (stored == null) {
            store(r, record);
            return record;
        }
        for (Map.Entry<String, JsonElement> e : record.entrySet()) stored.add(e.getKey(), e.getValue());
        return stored;
    }

    private boolean codeMatches(JsonObject in) {
        String sent = codes.get(text(in, "mobile"));
        return sent != null && sent.equals(text(in, "code"));
    }

    private void store(Route r, JsonObject record) {
        String id = r.idField();
        if (blank(record, id) || text(record, id).equals("0")) {
            int next = lastId.getOrDefault(r.collection, 0) + 1;
            for (JsonObject o : records(r.collection)) next = Math.max(next, parse(text(o, id)) + 1);
            lastId.put(r.collection, next);
            record.addProperty(id, String.valueOf(next));
        }
        records(r.collection).add(record);
    }

    private JsonObject upload(Route r, String contentType, byte[] body) {
        JsonObject first = null;
        JsonObject fields = new JsonObject();
        List<Object[]> parts = multipart(contentType, body);
        for (Object[] p : parts) {
            if (p[1] == null) fields.addProperty((String) p[0], new String((byte[]) p[2], StandardCharsets.UTF_8));
        }
        for (Object[] p : parts) {
            if (p[1] == null) continue;
            String name = (String) p[1];
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
            JsonObject record = fields.deepCopy();
            record.addProperty("name", name);
            record.addProperty("ext", ext);
            record.addProperty("createtm", now());
            store(r, record);
            String path = "/upload/" + r.collection + "/" + text(record, r.idField()) + "." + ext;
            record.addProperty("path", path);
            record.addProperty("org_path", path);
            files.put(path, (byte[]) p[2]);
            if (first == null) first = record;
        }
        return first;
    }

    private List<JsonObject> select(Route r, List<JsonObject> records, JsonObject in) {
        List<JsonObject> found = new ArrayList<>(records);
        JsonObject posted = strip(in);
        for (String[] f : r.pairs("search")) posted.remove(f[0]);
        for (String[] f : r.pairs("filter")) {
            posted.remove(f[0]);
            if (f[1].isEmpty()) continue;
            List<String> values = new ArrayList<>();
            for (String v : f[1].split("\\|", -1)) values.add(v.startsWith("@") ? text(in, v.substring(1)) : v);
            found.removeIf(o -> Arrays.stream(f[0].split("\\|")).noneMatch(k -> values.contains(text(o, k))));
        }
        for (String[] f : r.pairs("where")) found.removeIf(o -> !f[1].equals(text(o, f[0])));
        List<String> liked = new ArrayList<>();
        for (String[] f : r.pairs("like")) {
            String v = text(in, f[0]);
            liked.add(f[0]);
            if (!v.isEmpty()) found.removeIf(o -> !text(o, f[1]).contains(v));
        }
        for (Map.Entry<String, JsonElement> e : posted.entrySet()) {
            if (liked.contains(e.getKey())) continue;
            boolean exact = r.list("match").contains(e.getKey());
            if (r.has("match") && !exact) continue;
            JsonArray values = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray();
            if (e.getValue().isJsonPrimitive()) values.add(e.getValue());
            List<String> wanted = new ArrayList<>();
            for (JsonElement v : values) {
                if (v.isJsonPrimitive() && (exact || !v.getAsString().isEmpty())) wanted.add(v.getAsString());
            }
            if (wanted.isEmpty()) continue;
            boolean shared = exact;
            for (JsonObject o : records) shared |= o.has(e.getKey());
            if (!shared) continue;
            found.removeIf(o -> !wanted.contains(text(o, e.getKey())) && !holds(o.get(e.getKey()), wanted));
        }
        return found;
    }

    /** A list field selects its record when it holds one of the wanted values. */
    private static boolean holds(JsonElement list, List<String> wanted) {
        if (list == null || !list.isJsonArray()) return false;
        for (JsonElement v : list.getAsJsonArray()) {
            if (v.isJsonPrimitive() && wanted.contains(v.getAsString())) return true;
        }
        return false;
    }

    /** pull=C:K: the fields of the record of collection C whose K is the posted K, where the record lacks them. */
    private void pull(Route r, JsonObject record, JsonObject in) {
        for (String[] f : r.pairs("pull")) {
            JsonObject source = find(records(f[0]), f[1], text(in, f[1]));
            if (source == null) continue;
            for (Map.Entry<String, JsonElement> e : source.entrySet()) {
                if (!record.has(e.getKey())) record.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** The reply copy of a record: the route's joins added (join=, sub=, embed=, copy=), its hidden fields left out. */
    private JsonObject hide(Route r, JsonObject record, JsonObject in) {
        JsonObject copy = record.deepCopy();
        for (String[] j : r.pairs("join")) {
            String[] spec = j[1].split("\\.", 2);
            if (spec.length == 1) {
                if (copy.has(spec[0])) copy.add(j[0], copy.get(spec[0]).deepCopy());
                continue;
            }
            String cond = spec[1];
            String take = cond.lastIndexOf('.') > cond.lastIndexOf('=') ? cond.substring(cond.lastIndexOf('.') + 1) : null;
            if (take != null) cond = cond.substring(0, cond.lastIndexOf('.'));
            List<JsonObject> found = new ArrayList<>();
            outer:
            for (JsonObject o : records(spec[0])) {
                for (String c : cond.split("&")) {
                    String[] kv = c.split("=", 2);
                    String v = kv[1].startsWith("@") ? text(in, kv[1].substring(1)) : text(copy, kv[1]);
                    if (v.isEmpty() || !Arrays.asList(v.split(",")).contains(text(o, kv[0]))) continue outer;
                }
                found.add(o);
            }
            if (j[0].startsWith("+")) {
                copy.addProperty(j[0].substring(1), found.size());
            } else if (j[0].startsWith("-") && take != null) {
                long left = parse(text(copy, j[0].substring(1)));
                for (JsonObject o : found) left -= parse(text(o, take));
                copy.addProperty(j[0].substring(1), left);
            } else if (j[0].equals("*")) {
                if (!found.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : found.get(found.size() - 1).entrySet()) copy.add(e.getKey(), e.getValue().deepCopy());
                }
            } else if (j[0].endsWith("[]") && take != null) {
                JsonArray list = new JsonArray();
                for (JsonObject o : found) if (!list.contains(o.get(take)) && o.has(take)) list.add(o.get(take).deepCopy());
                copy.add(j[0].substring(0, j[0].length() - 2), list);
            } else if (take == null) {
                JsonArray list = new JsonArray();
                for (JsonObject o : found) list.add(o.deepCopy());
                copy.add(j[0], list);
            } else if (!found.isEmpty()) {
                List<String> values = new ArrayList<>();
                for (JsonObject o : found) values.add(text(o, take));
                copy.addProperty(j[0], String.join(",", values));
            }
        }
        for (String[] m : r.pairs("mean")) {
            String[] c = ref(m[1]);
            String[] own = c[2].split("\\.");
            double sum = 0;
            int n = 0;
            for (JsonObject o : records(c[0])) {
                if (!blank(o, own[1]) && text(o, c[1]).equals(text(copy, own[0]))) {
                    sum += decimal(text(o, own[1]));
                    n++;
                }
            }
            copy.addProperty(m[0], n == 0 ? 0 : Math.round(sum / n * 10) / 10.0);
        }
        for (String[] d : r.pairs("distance")) {
            double[] v = new double[4];
            String[] names = d[1].split("\\+");
            boolean known = true;
            for (int i = 0; i < 4; i++) {
                String c = names[i].startsWith("@") ? text(in, names[i].substring(1)) : text(copy, names[i]);
                known &= !c.isEmpty();
                v[i] = decimal(c);
            }
            if (known) copy.addProperty(d[0], Math.round(metres(v[0], v[1], v[2], v[3])));
        }
        for (String f : r.list("images")) {
            if (!(copy.get(f) instanceof JsonArray)) continue;
            JsonArray kept = new JsonArray();
            for (JsonElement e : copy.getAsJsonArray(f)) {
                if (!e.isJsonObject() || find(records("media"), "mediaid", text(e.getAsJsonObject(), "mediaid")) != null) kept.add(e);
            }
            copy.add(f, kept);
        }
        for (String f : r.list("hide")) copy.remove(f);
        for (String[] j : r.pairs("attach")) {
            String[] c = ref(j[1]);
            JsonObject o = find(records(c[0]), c[1], text(record, c[2]));
            if (o == null) continue;
            JsonObject attached = o.deepCopy();
            for (String f : r.list("hide")) attached.remove(f);
            copy.add(j[0], attached);
        }
        for (String[] f : r.pairs("copy")) {
            if (copy.has(f[0])) copy.add(f[1], copy.get(f[0]));
        }
        for (String[] f : r.pairs("sub")) {
            String[] ck = f[1].split(":");
            JsonArray list = new JsonArray();
            for (JsonObject o : records(ck[0])) {
                if (!blank(record, r.idField()) && text(o, ck[1]).equals(text(record, r.idField()))) list.add(o.deepCopy());
            }
            copy.add(f[0], list);
        }
        for (String[] f : r.pairs("embed")) {
            String[] ck = f[1].split(":");
            JsonObject o = find(records(ck[0]), ck[1], text(record, ck[1]));
            if (o != null) copy.add(f[0], ck.length > 2 ? o.get(ck[2]) : o.deepCopy());
        }
        return copy;
    }

    /** from=: copies the fields named in f[1] from the record that f[0] names (or the record itself). */
    private void copy(String[] f, JsonObject record) {
        JsonObject source = record;
        if (!f[0].isEmpty()) {
            String[] c = ref(f[0]);
            source = find(records(c[0]), c[1], text(record, c[2]));
        }
        for (String field : source == null ? new String[0] : f[1].split(";")) {
            String[] ab = field.split(">");
            String to = ab[ab.length - 1];
            JsonElement value = ab[0].equals("*") ? source : source.get(ab[0]);
            if (value != null && !record.has(to)) record.add(to, value.deepCopy());
        }
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /** Whether one of the fields, URL-decoded, contains the text. */
    private static boolean contains(JsonObject o, String[] fields, String q) {
        for (String f : fields) {
            String v = text(o, f);
            try {
                v = URLDecoder.decode(v, "UTF-8");
            } catch (IllegalArgumentException | IOException notEncoded) {
                // compared as it is
            }
            if (v.contains(q)) return true;
        }
        return false;
    }

    /** "C.K=F" as {C, K, F}. */
    private static String[] ref(String spec) {
        int dot = spec.indexOf('.');
        int eq = spec.indexOf('=');
        return new String[]{spec.substring(0, dot), spec.substring(dot + 1, eq), spec.substring(eq + 1)};
    }

    static double decimal(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject defaults(JsonObject record, String spec) {
        for (String[] f : pairs(spec)) {
            if (blank(record, f[0])) record.addProperty(f[0], f[1]);
        }
        return record;
    }

    /** The posted record without the paging keys. */
    private static JsonObject strip(JsonObject in) {
        JsonObject copy = in.deepCopy();
        for (String k : PAGE_NUM) copy.remove(k);
        for (String k : PAGE_SIZE) copy.remove(k);
        return copy;
    }

    /** Metres between two latitude/longitude points (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The objects of a reply: the object itself, or those of a list. */
    static List<JsonObject> objects(JsonElement reply) {
        List<JsonObject> rows = new ArrayList<>();
        if (reply != null && reply.isJsonObject()) rows.add(reply.getAsJsonObject());
        if (reply != null && reply.isJsonArray()) for (JsonElement e : reply.getAsJsonArray()) if (e.isJsonObject()) rows.add(e.getAsJsonObject());
        return rows;
    }

    static JsonObject find(List<JsonObject> records, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : records) {
            if (value.equals(text(o, field))) return o;
        }
        return null;
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static boolean blank(JsonObject o, String field) {
        return text(o, field).isEmpty();
    }

    private static int number(JsonObject in, String[] keys) {
        for (String k : keys) {
            if (!blank(in, k)) return parse(text(in, k));
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject fail(String msg) {
        return fail("100", msg);
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("response", JsonNull.INSTANCE);
        return env;
    }

    /** The posted fields: a JSON object, a url-encoded form or the text parts of a multipart body. */
    private JsonObject posted(String contentType, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (contentType.startsWith("multipart/")) {
            JsonObject o = new JsonObject();
            for (Object[] p : multipart(contentType, body)) {
                if (p[1] == null) o.addProperty((String) p[0], new String((byte[]) p[2], StandardCharsets.UTF_8));
            }
            return o;
        }
        if (text.startsWith("{")) return new JsonParser().parse(text).getAsJsonObject();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : form(text).entrySet()) o.addProperty(e.getKey(), e.getValue());
        return o;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        try {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    /** Parts of a multipart body as {name, filename or null, bytes}. */
    private static List<Object[]> multipart(String contentType, byte[] body) {
        List<Object[]> parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] sep = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            parts.add(new Object[]{attribute(head, "name"), attribute(head, "filename"), content});
            at = next;
        }
        return parts;
    }

    private static String attribute(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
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

    // ------------------------------------------------ proxy port: HTTP relay and WebSocket

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket s = front.accept();
                pool.execute(() -> connection(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the request head: an Upgrade to websocket stays here, anything else goes on to the HttpServer. */
    private void connection(Socket s) {
        try {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int last4 = 0;
            for (int c; last4 != 0x0d0a0d0a && (c = in.read()) >= 0; ) {
                head.write(c);
                last4 = (last4 << 8) | c;
            }
            String text = head.toString("ISO-8859-1");
            if (text.toLowerCase().contains("upgrade: websocket")) {
                websocket(s, text);
                return;
            }
            Socket back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort());
            back.getOutputStream().write(head.toByteArray());
            pool.execute(() -> pipe(back, s));
            pipe(s, back);
        } catch (IOException ignored) {
        } finally {
            if (!sockets.containsKey(s)) closeQuietly(s);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private void websocket(Socket s, String head) throws IOException {
        String key = "";
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
        }
        String path = head.split(" ")[1];
        String[] segments = path.replaceAll("\\?.*", "").split("/");
        String userId = segments.length == 0 ? "" : segments[segments.length - 1];
        requests.add(path.replaceAll("^[a-z]+://[^/]*", ""));
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        synchronized (sockets) {
            sockets.put(s, userId);
        }
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int b0 = in.read();
                if (b0 < 0) break;
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    frame(s, 8, payload);
                    break;
                }
                if (opcode == 9) frame(s, 10, payload);
            }
        } finally {
            synchronized (sockets) {
                sockets.remove(s);
            }
            closeQuietly(s);
        }
    }

    /** Pushes a notice to the sockets of the user named by the record's field (every socket without @field). */
    private void notify(Route r, JsonObject record, JsonObject in, JsonObject user) {
        String[] typeField = r.opt("notify").split("@");
        JsonElement msg = message(typeField[0], record.deepCopy());
        if (r.has("notice")) msg = calc(r.opt("notice"), msg, in, user);
        send(msg, typeField.length == 1 ? null : text(record, typeField[1]));
    }

    private static JsonObject message(String type, JsonObject response) {
        JsonObject msg = new JsonObject();
        msg.addProperty("code", "000");
        msg.addProperty("msg", "");
        msg.addProperty("type", type);
        msg.add("response", response);
        return msg;
    }

    /** Pushes the message to the sockets of the user (every socket for null). */
    private void send(JsonElement msg, String userId) {
        byte[] text = gson.toJson(msg).getBytes(StandardCharsets.UTF_8);
        synchronized (sockets) {
            for (Map.Entry<Socket, String> e : sockets.entrySet()) {
                if (userId == null || e.getValue().equals(userId)) {
                    try {
                        frame(e.getKey(), 1, text);
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    private static void frame(Socket s, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x80 | opcode);
        if (payload.length < 126) {
            f.write(payload.length);
        } else if (payload.length < 65536) {
            f.write(126);
            f.write(payload.length >> 8);
            f.write(payload.length & 0xff);
        } else {
            f.write(127);
            for (int i = 7; i >= 0; i--) f.write((int) ((long) payload.length >> (8 * i)) & 0xff);
        }
        f.write(payload);
        synchronized (s) {
            s.getOutputStream().write(f.toByteArray());
            s.getOutputStream().flush();
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /** One row of a route table. */
    private static class Route {
        final String path;
        final String action;
        final String collection;
        final Map<String, String> options = new HashMap<>();

        Route(String[] cols) {
            path = cols[0].replaceAll("^/+", "");
            action = cols[1];
            collection = cols[2];
            for (int i = 3; i < cols.length; i++) {
                int eq = cols[i].indexOf('=');
                options.put(eq < 0 ? cols[i] : cols[i].substring(0, eq), eq < 0 ? "" : cols[i].substring(eq + 1));
            }
        }

        boolean has(String name) {
            return options.containsKey(name);
        }

        String opt(String name) {
            return options.get(name);
        }

        String idField() {
            return has("id") ? opt("id") : "id";
        }

        String keyField() {
            return has("key") ? opt("key") : idField();
        }

        List<String> list(String name) {
            List<String> l = new ArrayList<>();
            if (has(name)) Collections.addAll(l, opt(name).split(","));
            return l;
        }

        List<String[]> pairs(String name) {
            return AppServer.pairs(opt(name));
        }
    }

    private static List<String[]> pairs(String spec) {
        List<String[]> l = new ArrayList<>();
        if (spec == null) return l;
        for (String p : spec.split(",")) {
            int c = p.indexOf(':');
            l.add(new String[]{p.substring(0, c), p.substring(c + 1)});
        }
        return l;
    }
}
