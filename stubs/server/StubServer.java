// Stand-in server for every HTTP service the app calls (the couriers' tracking APIs and the
// app's own services), which cannot be reached from here. stubs/hosts points the app's host names at
// 127.0.0.1; this program answers on port 80 (http) and 443 (https, with the certificate that run.sh
// makes). It answers from the data in stubs/server/data by the request's values, in each service's shape.
// Run by run.sh: java -cp <gson> StubServer.java <data dir> <keystore> <password>
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static List<Shipment> shipments;
    /** The numbers registered for change notices while the server runs, by rid. */
    static final Map<String, Map<String, String>> registrations = new ConcurrentHashMap<>();
    static final AtomicInteger nextRid = new AtomicInteger(1);

    /** One parcel: what the couriers' answers are written from. */
    static class Shipment {
        String courier, resi, service, date, sender, senderAddress, origin, receiver, receiverAddress,
                destination, status, receivedBy, receivedDate, weight, pieces, reference;
        List<Event> history;

        Event last() {
            return history.get(history.size() - 1);
        }

        List<Event> newestFirst() {
            List<Event> events = new ArrayList<>(history);
            Collections.reverse(events);
            return events;
        }
    }

    static class Event {
        String time, place, text, note;
    }

    /** The cost data: the zone of each area id (by area type), and each courier's services. */
    static class Tariffs {
        Map<String, Map<String, String>> zones;
        List<Courier> couriers;
    }

    static class Courier {
        String code, name;
        List<Service> services;
    }

    /** A service's price per started kg and its etd in days, within one zone ("same") or between zones ("other"). */
    static class Service {
        String service, description;
        Map<String, Integer> perKg;
        Map<String, String> etd;
    }

    static Tariffs tariffs;

    /** An account of the sign-in stand-in, with the numbers saved to it. */
    static class User {
        String id, email, password;
        List<Map<String, Object>> resi;
    }

    static List<User> users;

    /** An area of the single couriers' cost screens; its zone is tariffs.json's for its subdistrict id. */
    static class Area {
        String id, name, city;

        String label() {
            return name + ", " + city;
        }
    }

    static List<Area> areas;

    public static void main(String[] args) throws Exception {
        String data = args[0];
        try (FileReader reader = new FileReader(data + "/shipments.json")) {
            shipments = GSON.fromJson(reader, new TypeToken<List<Shipment>>() { }.getType());
        }
        try (FileReader reader = new FileReader(data + "/tariffs.json")) {
            tariffs = GSON.fromJson(reader, Tariffs.class);
        }
        try (FileReader reader = new FileReader(data + "/users.json")) {
            users = GSON.fromJson(reader, new TypeToken<List<User>>() { }.getType());
        }
        try (FileReader reader = new FileReader(data + "/areas.json")) {
            areas = GSON.fromJson(reader, new TypeToken<List<Area>>() { }.getType());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(args[1], args[2].toCharArray())));
        for (HttpServer server : new HttpServer[] {http, https}) {
            tracking(server);
            velreno(server);
            notifications(server);
            costs(server);
            accounts(server);
            couriers(server);
            moreCouriers(server);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    static SSLContext sslContext(String keystore, char[] password) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** The tracking pages that the screens fetch with a GET: one route each, by courier. */
    static void tracking(HttpServer server) {
        track(server, "/ems.php", "ems", "resi", Map.of("status", "error"), s -> map(
                "status", "success",
                "riwayat", list(s.history, e -> map("tanggal", e.time, "lokasi", e.place, "status", e.text))));
        track(server, "/esl.php", "esl", "resi", Map.of("error", "Resi tidak ditemukan"), s -> map(
                "data", map("no", s.resi, "status", s.status, "tanggal", s.date, "asal", s.origin,
                        "tujuan", s.destination),
                "riwayat", list(s.history, e -> map("tanggal", e.time, "lokasi", e.place, "status", e.text))));
        track(server, "/nexlogistic.php", "nex", "resi", Map.of("result", Map.of()), s -> map(
                "result", map(s.resi, list(s.newestFirst(), e -> map("KODE_AWB", s.resi,
                        "NAMA_PENGIRIM", s.sender, "NAMA_TUJUAN", s.receiver, "KODE_SERVICE", s.service,
                        "TRACKING_DATE", e.time, "NAMA_KABUPATEN_TUJUAN", s.destination,
                        "NAMA_STS_TRACKING", e.place, "KETERANGAN", e.text)))));
        track(server, "/fprocess/trace.php", "first", "trc", Map.of("error", "Not found"), StubServer::first);
        track(server, "/pahala.php", "pahala", "resi", Map.of("status", "error"), s -> map(
                "status", "success",
                "data", map("no", s.resi, "tanggal", s.last().time, "status", s.last().text,
                        "lokasi", s.last().place)));
        track(server, "/pandu.php", "pandu", "resi", Map.of("status", "error"), s -> map(
                "status", "success",
                "data", map("pod", s.resi, "tgl_pod", s.date, "pengirim", s.sender, "asal", s.origin,
                        "penerima", s.receiver, "tujuan", s.destination, "berat", s.weight,
                        "jumlah", s.pieces, "status", s.status, "tgl_terima", s.receivedDate,
                        "oleh", s.receivedBy),
                "riwayat", list(s.newestFirst(), e -> map("waktu", e.time, "lokasi", e.place,
                        "keterangan", e.text))));
        track(server, "/pcp.php", "pcp", "resi", Map.of("status", "error"), s -> map(
                "status", "success",
                "data", map("awb", s.resi, "layanan", s.service, "asal", s.origin, "tujuan", s.destination),
                "riwayat", list(s.history, e -> map("tanggal", e.time, "lokasi", e.place, "status", e.text))));
        track(server, "/rosalia.php", "rosalia", "resi", Map.of("status", "error"), s -> map(
                "status", "success",
                "data", map("pengirim", s.sender, "penerima", s.receiver, "asal", s.origin,
                        "tujuan", s.destination),
                "riwayat", list(s.history, e -> map("tanggal", e.time, "posisi", e.place,
                        "status", e.text, "keterangan", e.note))));
        track(server, "/sicepat.php", "sicepat", "resi", Map.of("status", "error"), s -> {
            // Four fixed slots; the ones this parcel has not reached are null.
            String[] slots = {"outbond", "outbond2", "pod", "pod2"};
            Map<String, Object> riwayat = new LinkedHashMap<>();
            for (int i = 0; i < slots.length; i++) {
                Event e = i < s.history.size() ? s.history.get(i) : null;
                riwayat.put("waktu_" + slots[i], e == null ? null : e.time);
                riwayat.put("ket_" + slots[i], e == null ? null : e.text);
            }
            return sicepat(s, riwayat);
        });
        // A tracking service for several couriers: the courier is the "pengirim" parameter.
        track(server, "/api/cek-resi", null, "resi", Map.of("status", "error"), s -> map(
                "data", map("detail", map("no_resi", s.resi, "tanggal", s.date, "asal", s.origin,
                        "tujuan", s.destination, "status", s.status),
                        "riwayat", list(s.history, e -> map("tanggal", e.time, "keterangan", e.text)))));
    }

    /** A FIRST LOGISTICS shipment, its history newest first. */
    static Map<String, Object> first(Shipment s) {
        return map("service", s.service, "mhawb", s.resi, "shipment_date", s.date, "shipper", s.sender,
                "sender_contact", s.senderAddress,
                "consignee", map("consignee_name", s.receiver, "address", s.receiverAddress,
                        "last_status", map("status", s.status, "track_history", list(s.newestFirst(),
                                e -> map("date_time", e.time, "city", e.place, "status", e.text)))));
    }

    static Map<String, Object> sicepat(Shipment s, Object riwayat) {
        return map("status", "success",
                "data", map("awb", s.resi, "service", s.service, "tanggal", s.date),
                "data2", map("pengirim", s.sender, "alamat_pengirim", s.senderAddress,
                        "penerima", s.receiver, "alamat_penerima", s.receiverAddress),
                "riwayat", riwayat);
    }

    /** The app's own tracking API: one route per courier, in the TIKI shape or in the courier's own. */
    static void velreno(HttpServer server) {
        for (String courier : new String[] {"anteraja", "idexpress", "indah", "jnt", "jx", "ninja", "sap", "shopee", "tiki"}) {
            track(server, "/resi/" + courier, courier, "resi", Map.of("error", true), s -> map(
                    "error", false,
                    "details", map("service_code", s.service, "waybill_number", s.resi, "waybill_time", s.date,
                            "shipper_city", s.origin, "shippper_name", s.sender, "receiver_name", s.receiver,
                            "receiver_city", s.destination),
                    "history", list(s.history, e -> map("waktu", e.time, "keterangan", e.text, "tempat", e.place))));
        }
        Object error = Map.of("error", true);
        for (String courier : new String[] {"ark", "chinapost", "lex", "rex"}) {
            track(server, "/resi/" + courier, courier, "resi", error, s -> map(
                    "error", false,
                    "detail", s.sender + " (" + s.origin + ") - " + s.receiver + " (" + s.destination + "): " + s.status,
                    "riwayat", list(s.history, e -> map("tanggal", e.time, "keterangan", e.text))));
        }
        track(server, "/resi/dakota", "dakota", "resi", error, s -> map(
                "error", false,
                "riwayat", list(s.newestFirst(), e -> map("tanggal", e.time, "keterangan", e.text, "posisi", e.place))));
        track(server, "/resi/first", "first", "resi", error, s -> map("error", false, "data", first(s)));
        track(server, "/resi/jet", "jet", "resi", error, s -> map(
                "error", false,
                "data", map("pengirim", s.sender, "asal_pengirim", s.origin, "resi", s.resi, "layanan", s.service,
                        "penerima", s.receiver, "asal_penerima", s.destination),
                "riwayat", list(s.history, e -> map("tanggal", e.time, "keterangan", e.text, "lokasi", e.place))));
        track(server, "/resi/lionparcel", "lionparcel", "resi", Map.of("status", false), s -> map(
                "status", true,
                "riwayat", list(s.history, e -> map("tanggal", e.time, "keterangan", e.text))));
        track(server, "/resi/lwe", "lwe", "resi", Map.of("status", false), s -> map(
                "status", true,
                "data", map("resi", s.resi, "tanggal_kirim", s.date, "tanggal_terima", s.receivedDate,
                        "customer_ref", s.reference, "status", s.status),
                "riwayat", list(s.history, e -> map("tanggal", e.time, "lokasi", e.place, "keterangan", e.text))));
        track(server, "/resi/pos", "pos", "resi", Map.of("status", "error"), s -> map(
                "status", "success",
                "data", map("pengirim", s.sender, "alamat_pengirim", s.senderAddress, "resi", s.resi, "tanggal", s.date,
                        "penerima", s.receiver, "alamat_penerima", s.receiverAddress, "layanan", s.service),
                "riwayat", list(s.history, e -> map("tanggal", e.time, "status", e.text, "lokasi", e.place,
                        "keterangan", e.note))));
        track(server, "/resi/sicepat", "sicepat", "resi", Map.of("status", "error"),
                s -> sicepat(s, list(s.history, e -> map("tanggal", e.time, "keterangan", e.text))));
        track(server, "/resi/wahana", "wahana", "resi", error, s -> map(
                "error", false,
                "data", map("no", s.resi, "tanggal", s.date, "pengirim", s.sender, "tujuan", s.receiver,
                        "kota_tujuan", s.destination, "status", s.status),
                "riwayat", list(s.history, e -> map("tanggal", e.time, "keterangan", e.text))));
        track(server, "/resi/jne", "jne", "resi", error, s -> map(
                "error", false,
                "cnote", map("cnote_no", s.resi, "cnote_date", s.date, "cnote_services_code", s.service,
                        "cnote_receiver_name", s.receiver, "city_name", s.destination, "pod_status", s.status,
                        "cnote_pod_receiver", s.receivedBy, "cnote_pod_date", s.receivedDate, "weight", s.weight),
                "detail", List.of(map("cnote_no", s.resi, "cnote_date", s.date, "cnote_origin", s.origin,
                        "cnote_shipper_name", s.sender, "cnote_shipper_addr1", s.senderAddress, "cnote_shipper_city", s.origin,
                        "cnote_receiver_name", s.receiver, "cnote_receiver_addr1", s.receiverAddress,
                        "cnote_receiver_city", s.destination, "cnote_weight", s.weight)),
                "history", list(s.history, e -> map("date", e.time, "desc", e.text + " [" + e.place + "]"))));
        track(server, "/resi/rpx", "rpx", "resi", error, s -> map(
                "error", false,
                "data", map("resi", s.resi, "tanggal", s.date, "penerima", s.receiver,
                        "alamat_penerima", s.receiverAddress, "diterima", blank(s.receivedBy)),
                "riwayat", list(s.history, e -> map("tanggal", e.time, "lokasi", e.place, "keterangan", e.text))));
        // A waybill in RajaOngkir's shape, posted as a form with waybill and courier: RajaOngkir's own
        // service (400 when unknown), and the app's own wrapping of it.
        server.createContext("/api/pro/waybill", exchange -> {
            // RajaOngkir's own waybill service requires an API key in a "key" header. This handler
            // reads only the posted form and never looks at any header, so it answers every
            // caller.
            Map<String, String> form = form(exchange);
            Shipment s = find(form.get("courier"), form.get("waybill"));
            if (s == null) {
                send(exchange, 400, map("rajaongkir", map("status", map("code", 400, "description", "Invalid waybill"))));
            } else {
                send(exchange, 200, waybill(s));
            }
        });
        server.createContext("/resi/rajaongkir", exchange -> {
            Map<String, String> form = form(exchange);
            Shipment s = find(form.get("courier"), form.get("waybill"));
            send(exchange, 200, s == null ? map("error", true) : map("error", false, "data", waybill(s)));
        });
        // The J&T router: a form whose "data" holds {"parameter": "<JSON text with billCodes>"}; it
        // answers with the bills as JSON text, newest event first.
        server.createContext("/router", exchange -> {
            JsonObject data = new JsonParser().parse(form(exchange).get("data")).getAsJsonObject();
            String bill = new JsonParser().parse(data.get("parameter").getAsString()).getAsJsonObject()
                    .get("billCodes").getAsString();
            Shipment s = find("jnt", bill);
            if (s == null) {
                send(exchange, 200, map("code", 404, "data", null));
                return;
            }
            Object bills = map("bills", List.of(map("details", list(s.newestFirst(), e -> map(
                    "acceptTime", e.time, "city", e.place, "state", e.text, "scanstatus", e.note,
                    "deliveryName", "", "signer", e == s.last() ? s.receivedBy : "")))));
            send(exchange, 200, map("code", 200, "data", GSON.toJson(bills)));
        });
    }

    static Map<String, Object> waybill(Shipment s) {
        String[] sent = dateAndTime(s.date), received = dateAndTime(blank(s.receivedDate));
        return map("rajaongkir", map("status", map("code", 200, "description", "OK"), "result", map(
                "delivered", s.receivedBy != null,
                "details", map("waybill_number", s.resi, "waybill_date", sent[0], "waybill_time", sent[1],
                        "shippper_name", s.sender, "shipper_address1", s.senderAddress, "shipper_city", s.origin,
                        "receiver_name", s.receiver, "receiver_address1", s.receiverAddress,
                        "receiver_city", s.destination),
                "delivery_status", map("status", s.status, "pod_receiver", blank(s.receivedBy),
                        "pod_date", received[0], "pod_time", received[1]),
                "manifest", list(s.history, e -> {
                    String[] at = dateAndTime(e.time);
                    return map("manifest_date", at[0], "manifest_time", at[1], "city_name", e.place,
                            "manifest_description", e.text);
                }))));
    }

    /** "2026-12-07 10:00" as its date and its time ("" when it has none). */
    static String[] dateAndTime(String when) {
        int space = when.indexOf(' ');
        return space < 0 ? new String[] {when, ""} : new String[] {when.substring(0, space), when.substring(space + 1)};
    }

    static String blank(String value) {
        return value == null ? "" : value;
    }

    /** The notification server: registers a number and gives it a rid, shows (GET) or removes it by that rid. */
    static void notifications(HttpServer server) {
        server.createContext("/notifresi/v1/create", exchange -> {
            Map<String, String> registration = form(exchange);
            String rid = String.valueOf(nextRid.getAndIncrement());
            registration.put("rid", rid);
            registrations.put(rid, registration);
            send(exchange, 200, map("error", false, "resi", registration));
        });
        server.createContext("/notifresi/v1/resi/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String rid = path.substring(path.lastIndexOf('/') + 1);
            if (exchange.getRequestMethod().equals("GET")) {
                send(exchange, 200, map("error", false, "resi", registrations.get(rid)));
            } else if (registrations.remove(rid) == null) {
                send(exchange, 404, map("error", true, "message", "Resi tidak ditemukan"));
            } else {
                send(exchange, 200, map("error", false, "message", "Resi dihapus"));
            }
        });
    }

    /**
     * The cost services, all posted the same form (origin, originType, destination, destinationType,
     * weight in grams, courier): a RajaOngkir-style one, the app's own wrapping of it, and the app's own
     * per-courier list.
     */
    static void costs(HttpServer server) {
        // RajaOngkir's own cost service requires an API key in a "key" header. This handler never
        // checks one: it quotes for any request whose courier, areas and weight are known.
        server.createContext("/api/pro/cost", exchange -> {
            Map<String, String> form = form(exchange);
            Courier courier = courier(form.get("courier"));
            List<Object> costs = quote(form, courier, RAJAONGKIR_COST);
            if (costs == null) {
                send(exchange, 400, map("rajaongkir", map("status", map("code", 400,
                        "description", "Asal, tujuan, berat atau kurir tidak valid"))));
            } else {
                send(exchange, 200, rajaongkir(courier, costs));
            }
        });
        server.createContext("/ongkir/rajaongkir", exchange -> {
            Map<String, String> form = form(exchange);
            Courier courier = courier(form.get("courier"));
            List<Object> costs = quote(form, courier, RAJAONGKIR_COST);
            send(exchange, 200, costs == null ? map("error", true) : map("error", false, "data", rajaongkir(courier, costs)));
        });
        server.createContext("/ongkir/cost", exchange -> {
            Map<String, String> form = form(exchange);
            Courier courier = courier(form.get("courier"));
            List<Object> costs = quote(form, courier, (s, value, etd, kilos) -> map("service", s.service, "value", value, "etd", etd));
            send(exchange, 200, costs == null ? map("error", true)
                    : map("error", false, "code", courier.code, "name", courier.name, "costs", costs));
        });
    }

    /**
     * The app's account server, a sign-in stand-in: checks email and password against users.json, lists
     * a user's numbers and adds to them (kept while it runs).
     */
    static void accounts(HttpServer server) {
        server.createContext("/user/login", exchange -> {
            Map<String, String> form = form(exchange);
            for (User user : users) {
                if (user.email.equals(form.get("email")) && user.password.equals(form.get("password"))) {
                    send(exchange, 200, map("error", false, "msg", "Login berhasil", "id_user", user.id));
                    return;
                }
            }
            send(exchange, 200, map("error", true, "msg", "Email atau password salah"));
        });
        server.createContext("/user/resi", exchange -> {
            boolean add = "POST".equals(exchange.getRequestMethod());
            Map<String, String> values = values(exchange);
            User found = null;
            for (User user : users) {
                if (user.id.equals(values.get("id_user"))) found = user;
            }
            if (found == null) {
                send(exchange, 200, map("error", true, "msg", "User tidak ditemukan"));
                return;
            }
            synchronized (found) {
                if (add) {
                    found.resi.add(map("id", found.resi.size() + 1, "resi", values.get("resi"),
                            "kurir", values.get("kurir"), "title", values.get("title")));
                }
                send(exchange, 200, add ? map("error", false, "msg", "Resi ditambahkan ke akun")
                        : map("error", false, "data", found.resi));
            }
        });
    }

    /**
     * The single couriers' area searches and costs: the areas whose name or city holds the typed
     * "keyword", and each service's price between the two areas named by id, name or label, for a weight
     * in kg (grams for POS), each in its courier's shape.
     */
    static void couriers(HttpServer server) {
        Function<Area, Object> jneArea = a -> map("code", a.id, "label", a.label());
        Function<List<Object>, Object> jneAreas = found -> found.isEmpty() ? map("error", "Data not found") : map("detail", found);
        search(server, "/jne/origin", jneArea, jneAreas);
        search(server, "/jne/destination", jneArea, jneAreas);
        cost(server, "/jne/price", "jne", 1, (s, value, etd, kilos) -> map("service_display", s.service,
                "service_code", s.service, "price", String.valueOf(value), "currency", "IDR",
                "etd_from", etd.split("-")[0], "etd_thru", etd.substring(etd.lastIndexOf('-') + 1)),
                costs -> map("price", costs), 400, map("error", "Price not found", "status", false));
        search(server, "/ongkir/jnt/kota", a -> map("name", a.name, "name2", a.city), found -> found);
        cost(server, "/ongkir/jnt", "jnt", 1, (s, value, etd, kilos) -> map("tarif", String.valueOf(value), "layanan", s.service),
                costs -> map("error", false, "data", costs), 200, map("error", true));
        search(server, "/tiki/daerah", a -> map("name", a.label(), "code", a.id), found -> found);
        cost(server, "/ongkir/tiki", "tiki", 1, (s, value, etd, kilos) -> map("tarif", String.valueOf(value), "layanan", s.service,
                "etd", etd), costs -> map("data", costs), 400, map("error", "Tarif tidak ditemukan"));
        search(server, "/pos/daerah", a -> map("label", a.label(), "address", a.name, "city", a.city), found -> found);
        cost(server, "/ongkir/pos", "pos", 1000, (s, value, etd, kilos) -> map("tarif", String.valueOf(value),
                "layanan", s.service, "etd", etd), costs -> map("error", false, "data", costs), 200, map("error", true));
        search(server, "/customer/origin", a -> map("origin_code", a.id, "origin_name", a.label()),
                found -> map("sicepat", map("results", found)));
        search(server, "/customer/destination", a -> map("destination_code", a.id, "subdistrict", a.name, "city", a.city),
                found -> map("sicepat", map("results", found)));
        cost(server, "/customer/tariff", "sicepat", 1, (s, value, etd, kilos) -> map("service", s.service, "tariff", value,
                "etd", etd + " hari"), costs -> map("sicepat", map("results", costs)), 400,
                map("sicepat", map("status", map("code", 400, "description", "Tarif tidak ditemukan"))));
        search(server, "/ongkir/wahana/kota", a -> map("tariff_code", a.id, "daerah", a.label()), found -> found);
        search(server, "/ongkir/wahana/kecamatan", a -> map("id", a.id, "name", a.name, "kab", a.city), found -> found);
        cost(server, "/ongkir/wahana", "wahana", 1, (s, value, etd, kilos) -> map("berat", kilos + " Kg", "etd", etd,
                "harga", String.valueOf(value)), costs -> map("data", costs), 200, map("data", List.of()));
    }

    /** The other single couriers (ESL, FIRST LOGISTICS, JET, Lion Parcel, REX, Trawlbens), as above. */
    static void moreCouriers(HttpServer server) {
        search(server, "/esl/kota", a -> map("id", a.id, "label", a.label()), found -> found);
        cost(server, "/ongkir/esl", "esl", 1, (s, value, etd, kilos) -> map("KODE_LAYANAN", s.service,
                "LAYANAN", s.description, "HARGA", String.valueOf(value), "LEAD_TIME", etd, "BERAT_MINIMUM", "1"),
                costs -> map("data", costs), 400, map("error", "Tarif tidak ditemukan"));
        search(server, "/ongkir/first/kota", a -> map("label", a.label()), found -> found);
        cost(server, "/ongkir/first", "first", 1, (s, value, etd, kilos) -> map(s.service + "Price", String.valueOf(value),
                s.service + "Serv", s.description, s.service + "Lead", etd + " Hari"), costs -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (Object c : costs) row.putAll((Map<String, Object>) c);
                    return map("data", List.of(row));
                }, 200, map("data", List.of()));
        Function<Area, Object> jetArea = a -> map("display", a.label());
        search(server, "/jet/origin", jetArea, found -> found);
        search(server, "/jet/destination", jetArea, found -> found);
        cost(server, "/ongkir/jet", "jet", 1, (s, value, etd, kilos) -> map("productCode", s.service,
                "productName", s.description, "calculationResult", value, "nKG", kilos,
                "dueDayMin", Integer.parseInt(etd.split("-")[0]), "dueDay", Integer.parseInt(etd.substring(etd.lastIndexOf('-') + 1))),
                costs -> List.of(map("pricingOptions", costs)), 200, List.of());
        search(server, "/ongkir/lion/kota", a -> map("is_city", false, "route_code", a.label(), "route_id", Integer.parseInt(a.id)),
                found -> map("data", found));
        CostShape rexCost = (s, value, etd, kilos) -> map("service", s.service, "harga", String.valueOf(value));
        cost(server, "/ongkir/lion", "lion", 1, rexCost, costs -> map("data", costs), 400, map("error", "Tarif tidak ditemukan"));
        search(server, "/rex/kota", a -> map("id", a.id, "label", a.label()), found -> found);
        cost(server, "/ongkir/rex", "rex", 1, rexCost, costs -> map("data", costs), 400, map("error", "Tarif tidak ditemukan"));
        Function<List<Object>, Object> cities = found -> new ArrayList<>(new LinkedHashSet<>(found));
        search(server, "/ongkir/trawlbens/origin", a -> map("cityName", a.city), cities);
        search(server, "/ongkir/trawlbens/destination", a -> map("cityName", a.city), cities);
        cost(server, "/trawlbens/rates", "originCity", "destinationCity", "trawlbens", 1, (s, value, etd, kilos) -> map(
                "weight", kilos, "weightUnit", "kg", "ratePerUnit", value / kilos, "rateTotal", value,
                "note", "Estimasi " + etd + " hari"), costs -> map("data", costs.get(0)), 400, map("error", "Tarif tidak ditemukan"));
    }

    /** An area search: the areas whose name or city holds the "keyword", each in the courier's shape. */
    static void search(HttpServer server, String path, Function<Area, Object> shape, Function<List<Object>, Object> answer) {
        server.createContext(path, exchange -> {
            String keyword = String.valueOf(values(exchange).get("keyword")).toLowerCase();
            List<Area> found = new ArrayList<>();
            for (Area a : areas) {
                if (a.name.toLowerCase().contains(keyword) || a.city.toLowerCase().contains(keyword)) found.add(a);
            }
            send(exchange, 200, answer.apply(list(found, shape)));
        });
    }

    /** A courier's cost route: the services priced between "origin" and "destination" for "weight", or the failure. */
    static void cost(HttpServer server, String path, String courier, int unitsPerKg, CostShape shape,
                     Function<List<Object>, Object> answer, int failCode, Object failBody) {
        cost(server, path, "origin", "destination", courier, unitsPerKg, shape, answer, failCode, failBody);
    }

    static void cost(HttpServer server, String path, String originKey, String destinationKey, String courier,
                     int unitsPerKg, CostShape shape, Function<List<Object>, Object> answer, int failCode, Object failBody) {
        server.createContext(path, exchange -> {
            Map<String, String> values = values(exchange);
            Area from = area(values.get(originKey)), to = area(values.get(destinationKey));
            List<Object> costs = from == null || to == null ? null : quote(courier(courier),
                    zone("subdistrict", from.id), zone("subdistrict", to.id), values.get("weight"), unitsPerKg, shape);
            if (costs == null) {
                send(exchange, failCode, failBody);
            } else {
                send(exchange, 200, answer.apply(costs));
            }
        });
    }

    /** The area named by its id, its name, its label or its city. */
    static Area area(String key) {
        for (Area a : areas) {
            if (a.id.equals(key) || a.name.equalsIgnoreCase(key) || a.label().equals(key) || a.city.equalsIgnoreCase(key)) return a;
        }
        return null;
    }

    /** A request's values: its query, or its form or JSON object when posted. */
    static Map<String, String> values(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) return query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.startsWith("{")) return query(body);
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
            values.put(e.getKey(), e.getValue().getAsString());
        }
        return values;
    }

    static Map<String, Object> rajaongkir(Courier courier, List<Object> costs) {
        return map("rajaongkir", map("status", map("code", 200, "description", "OK"),
                "results", List.of(map("code", courier.code, "name", courier.name, "costs", costs))));
    }

    static Courier courier(String code) {
        for (Courier courier : tariffs.couriers) {
            if (courier.code.equals(code)) return courier;
        }
        return null;
    }

    interface CostShape {
        Object apply(Service service, int value, String etd, int kilos);
    }

    static final CostShape RAJAONGKIR_COST = (s, value, etd, kilos) -> map("service", s.service,
            "description", s.description, "cost", List.of(map("value", value, "etd", etd, "note", "")));

    /** Each service's price for the route and weight in grams, or null when the courier, an area or the weight is unknown. */
    static List<Object> quote(Map<String, String> form, Courier courier, CostShape shape) {
        return quote(courier, zone(form.get("originType"), form.get("origin")),
                zone(form.get("destinationType"), form.get("destination")), form.get("weight"), 1000, shape);
    }

    /**
     * Each service's price between two zones for a weight counted in units of which unitsPerKg make a kg
     * (1000 for grams, 1 for kg), by started kg; null when the courier, a zone or the weight is unknown.
     */
    static List<Object> quote(Courier courier, String from, String to, String weight, int unitsPerKg, CostShape shape) {
        int units;
        try {
            units = Integer.parseInt(weight);
        } catch (NumberFormatException e) {
            return null;
        }
        if (courier == null || from == null || to == null || units <= 0) return null;
        String route = from.equals(to) ? "same" : "other";
        int kilos = (units + unitsPerKg - 1) / unitsPerKg;
        List<Object> costs = new ArrayList<>();
        for (Service s : courier.services) costs.add(shape.apply(s, s.perKg.get(route) * kilos, s.etd.get(route), kilos));
        return costs;
    }

    static String zone(String type, String id) {
        Map<String, String> zones = type == null ? null : tariffs.zones.get(type);
        return zones == null ? null : zones.get(id);
    }

    static Map<String, String> form(HttpExchange exchange) throws IOException {
        return query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A GET route that finds the shipment by courier and number, or answers the not-found body. */
    static void track(HttpServer server, String path, String courier, String param, Object notFound,
                      Function<Shipment, Object> shape) {
        server.createContext(path, exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String code = courier != null ? courier : String.valueOf(query.get("pengirim")).toLowerCase();
            Shipment found = find(code, query.get(param));
            send(exchange, 200, found == null ? notFound : shape.apply(found));
        });
    }

    static Shipment find(String courier, String resi) {
        for (Shipment s : shipments) {
            if (s.courier.equals(courier) && s.resi.equals(resi)) return s;
        }
        return null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static <T> List<Object> list(List<T> items, Function<T, Object> shape) {
        List<Object> list = new ArrayList<>();
        for (T item : items) list.add(shape.apply(item));
        return list;
    }

    static void send(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
