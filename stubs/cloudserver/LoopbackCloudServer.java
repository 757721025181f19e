// Stand-in for the cloud kit's servers: a loopback HTTP server that keeps what is uploaded.
package cloudserver;

import billing.BillingStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.heytap.cloudkit.libcommon.config.CloudEnv;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the requests of CloudCommonService and CloudHostService on 127.0.0.1 and points the
 * "cloudkit.host" setting at itself. Uploaded slices (their bytes, then the md5 hex of them) are
 * kept per space (the CLOUD-KIT-SPACE-APPLYID header) by part number, and the complete call joins
 * them into the file, whose id is its md5; downloads serve it back with its md5 in the
 * CLOUD-KIT-OOS-DOWNLOAD header (Base64 of the JSON answer). Metadata records are kept per type/module/zone with a rising sysVersion
 * and handed back by recovery from a given sysVersion on. setErrorCode makes every answer carry a server code (412: switch
 * closed, for example); failNextRecord has one record of a backup refused with a code. A prepared space
 * comes with a slice rule and a user route whose address is this server. Pay paths are answered by BillingStandIn, encrypted both ways (see the encrypted-requests block).
 */
public final class LoopbackCloudServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Map<Integer, byte[]>> spaces = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> operationData = new ConcurrentHashMap<>();
    private final Map<String, Integer> switches = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> metadata = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private volatile int errorCode;
    private volatile int recordErrorCode;
    private volatile boolean cloudEnabled = true;
    private volatile String regionState = "";

    public LoopbackCloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
        System.setProperty(CloudEnv.HOST_PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(CloudEnv.HOST_PROPERTY);
    }

    /** 0 answers normally; any other code is returned by every request. */
    public void setErrorCode(int code) {
        errorCode = code;
    }

    /** The next metadata backup refuses its first record with this code; its other records are kept. */
    public void failNextRecord(int code) {
        recordErrorCode = code;
    }

    /** What the function scope answers: enabled, or the region state that disables the cloud. */
    public void setFunctionScope(boolean enabled, String cloudRegionState) {
        cloudEnabled = enabled;
        regionState = cloudRegionState;
    }

    public void setOperationData(String path, String data) {
        operationData.put(path, data);
    }

    /** The stored files by cloud id. */
    /** The switch states the kit reported, by switch name. */
    public Map<String, Integer> getSwitches() {
        return switches;
    }

    public Map<String, byte[]> getFiles() {
        return files;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (errorCode != 0) {
                answer(exchange, errorCode, null);
            } else if (path.endsWith("/common/functionScope")) {
                JsonObject scope = new JsonObject();
                scope.addProperty("cloudEnabled", cloudEnabled);
                scope.addProperty("cloudRegionState", regionState);
                JsonObject httpAddr = new JsonObject();
                httpAddr.addProperty("api", "http://" + System.getProperty(CloudEnv.HOST_PROPERTY));
                httpAddr.addProperty("support", "http://" + System.getProperty(CloudEnv.HOST_PROPERTY));
                scope.add("httpAddr", httpAddr);
                answer(exchange, 200, scope);
            } else if (path.endsWith("/common/init")) {
                answer(exchange, 200, GSON.toJsonTree("schr" + nextId.incrementAndGet()));
            } else if (path.endsWith("/common/serverConfig")) {
                answer(exchange, 200, new JsonObject());
            } else if (path.contains("/operation/")) {
                answer(exchange, 200, GSON.toJsonTree(operationData.getOrDefault(param(query, "path"), "")));
            } else if (path.endsWith("/logout")) {
                answer(exchange, 200, null);
            } else if (path.endsWith("/prepare")) {
                prepare(exchange, GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.endsWith("/switch/state")) {
                JsonObject state = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                switches.put(state.get("switchName").getAsString(), state.get("state").getAsInt());
                answer(exchange, 200, null);
            } else if (path.endsWith("/release")) {
                for (String applyId : GSON.fromJson(new String(body, StandardCharsets.UTF_8), String[].class)) {
                    spaces.remove(applyId);
                }
                answer(exchange, 200, null);
            } else if (path.endsWith("/upload")) {
                upload(exchange, body);
            } else if (path.endsWith("/complete")) {
                complete(exchange, GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.endsWith("/meta")) {
                meta(exchange, GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.endsWith("/backup")) {
                backup(exchange, path.substring(0, path.lastIndexOf('/')), GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.endsWith("/recovery")) {
                recovery(exchange, path.substring(0, path.lastIndexOf('/')), GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class));
            } else if (path.startsWith("/download/")) {
                byte[] data = files.get(path.substring("/download/".length()));
                if (data != null) {
                    JsonObject bizResult = new JsonObject();
                    bizResult.addProperty("fileMd5", md5(data));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("code", 200);
                    answer.add("data", new JsonObject());
                    answer.getAsJsonObject("data").add("bizResult", bizResult);
                    exchange.getResponseHeaders().add("CLOUD-KIT-OOS-DOWNLOAD",
                            Base64.getEncoder().encodeToString(answer.toString().getBytes(StandardCharsets.UTF_8)));
                }
                send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
            } else if (path.startsWith("/pay/")) {
                encrypted(exchange, path, body);
            } else {
                answer(exchange, 404, null);
            }
        } catch (RuntimeException | org.json.JSONException e) {
            answer(exchange, 500, null);
        }
    }

    // ---- Encrypted requests (the pay paths): RSA key pair, 222 key hand-out, key.iv.ciphertext bodies ----

    /** Made at start; its public key goes out in the body of a 222 answer, as PublicKeyInterceptor reads it. */
    private final KeyPair rsaKeys = rsaKeyPair();

    /**
     * Decrypts a key.iv.ciphertext body (AES key and IV RSA-encrypted with the public key, the body
     * AES/CTR), has BillingStandIn answer it and sends the answer AES/CTR-encrypted with the
     * request's key and the kit's answer IV (AesConfig.IV), Base64, as RespDecryptInterceptor reads it. A body that cannot be
     * decrypted (no key yet, or another key) gets 222 with the public key.
     */
    private void encrypted(HttpExchange exchange, String path, byte[] body) throws IOException, org.json.JSONException {
        byte[] key;
        byte[] iv;
        String text;
        try {
            String[] parts = new String(body, StandardCharsets.UTF_8).split("\\.", -1);
            Cipher rsa = Cipher.getInstance("RSA/NONE/OAEPPadding");
            rsa.init(Cipher.DECRYPT_MODE, rsaKeys.getPrivate());
            key = rsa.doFinal(Base64.getDecoder().decode(parts[0]));
            iv = rsa.doFinal(Base64.getDecoder().decode(parts[1]));
            text = new String(aes(Cipher.DECRYPT_MODE, key, iv, Base64.getDecoder().decode(parts[2])), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            send(exchange, 222, Base64.getEncoder().encode(rsaKeys.getPublic().getEncoded()));
            return;
        }
        String pay = BillingStandIn.handle(path, text);
        if (pay == null) {
            answer(exchange, 404, null);
            return;
        }
        try {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            send(exchange, 200, Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, key, support.AesConfig.IV, pay.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static KeyPair rsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- end of encrypted requests ----

    private void prepare(HttpExchange exchange, JsonObject request) throws IOException {
        String md5 = request.has("md5") ? request.get("md5").getAsString() : "";
        JsonObject data = new JsonObject();
        if (files.containsKey(md5)) {
            JsonObject existing = new JsonObject();
            existing.addProperty("oosId", md5);
            existing.addProperty("md5", md5);
            existing.addProperty("checkPayload", "");
            data.add("existingFile", existing);
        } else {
            String applyId = "space" + nextId.incrementAndGet();
            spaces.put(applyId, new ConcurrentHashMap<>());
            JsonObject space = new JsonObject();
            space.addProperty("applyId", applyId);
            space.addProperty("freeSpace", Long.MAX_VALUE);
            data.add("spaceApply", space);
            data.addProperty("transparent", applyId);
            JsonObject sliceRule = new JsonObject();
            sliceRule.addProperty("ruleId", "rule1");
            data.add("sliceRule", sliceRule);
            JsonObject userRoute = new JsonObject();
            JsonArray address = new JsonArray();
            address.add("http://" + System.getProperty(CloudEnv.HOST_PROPERTY));
            userRoute.add("address", address);
            data.add("userRoute", userRoute);
        }
        answer(exchange, 200, data);
    }

    /** Keeps a slice in its space by part number once its bytes match the md5 hex that follows them. */
    private void upload(HttpExchange exchange, byte[] body) throws IOException {
        Map<Integer, byte[]> space = spaces.get(exchange.getRequestHeaders().getFirst("CLOUD-KIT-SPACE-APPLYID"));
        int md5Start = body.length - 32;
        byte[] part = java.util.Arrays.copyOf(body, Math.max(md5Start, 0));
        if (space == null || md5Start < 0 || !md5(part).equals(new String(body, md5Start, 32, StandardCharsets.US_ASCII))) {
            answer(exchange, space == null ? 404 : 400, null);
            return;
        }
        String partNumber = exchange.getRequestHeaders().getFirst("CLOUD-KIT-OOS-PART-NUMBER");
        space.put(Integer.parseInt(partNumber), part);
        JsonObject bizResult = new JsonObject();
        bizResult.addProperty("partNumber", partNumber);
        bizResult.addProperty("hash", md5(part));
        JsonObject data = new JsonObject();
        data.add("bizResult", bizResult);
        answer(exchange, 200, data);
    }

    /** Joins a space's slices in part order; when they make the file of the md5 asked, it is stored. */
    private void complete(HttpExchange exchange, JsonObject request) throws IOException {
        Map<Integer, byte[]> space = spaces.get(request.get("spaceId").getAsString());
        if (space == null) {
            answer(exchange, 404, null);
            return;
        }
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (int partNumber : new java.util.TreeSet<>(space.keySet())) {
            joined.write(space.get(partNumber));
        }
        String md5 = md5(joined.toByteArray());
        if (!md5.equals(request.get("md5").getAsString())) {
            answer(exchange, 400, null);
            return;
        }
        files.put(md5, joined.toByteArray());
        spaces.remove(request.get("spaceId").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("oosId", md5);
        data.addProperty("md5", md5);
        data.addProperty("size", String.valueOf(joined.size()));
        answer(exchange, 200, data);
    }

    private void meta(HttpExchange exchange, JsonObject request) throws IOException {
        String cloudId = request.has("cloudId") ? request.get("cloudId").getAsString() : "";
        byte[] file = files.get(cloudId);
        if (file == null) {
            answer(exchange, 404, null);
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("downloadUrl", "http://" + System.getProperty(CloudEnv.HOST_PROPERTY) + "/download/" + cloudId);
        data.addProperty("size", file.length);
        data.addProperty("md5", cloudId);
        data.addProperty("isSmallFile", true);
        data.addProperty("sliceSize", file.length);
        answer(exchange, 200, data);
    }

    /** Stores each record under its id with the next sysVersion; delete operations mark it deleted (sysStatus 1). */
    private void backup(HttpExchange exchange, String zone, JsonObject request) throws IOException {
        Map<String, JsonObject> records = metadata.computeIfAbsent(zone, key -> new ConcurrentHashMap<>());
        JsonArray accepted = new JsonArray();
        JsonArray refused = new JsonArray();
        int refuseCode = recordErrorCode;
        recordErrorCode = 0;
        for (JsonElement element : request.getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            if (refuseCode != 0 && refused.size() == 0) {
                JsonObject error = new JsonObject();
                error.add("sysRecordId", record.get("sysRecordId"));
                error.addProperty("sysRecordInfo", record.toString());
                error.addProperty("code", refuseCode);
                error.addProperty("errmsg", "error " + refuseCode);
                refused.add(error);
                continue;
            }
            record.addProperty("sysVersion", nextId.incrementAndGet());
            record.addProperty("sysStatus", record.get("operatorType").getAsString().startsWith("delete") ? 1 : 0);
            records.put(record.get("sysRecordId").getAsString(), record);
            JsonObject success = new JsonObject();
            success.add("sysRecordId", record.get("sysRecordId"));
            success.add("sysVersion", record.get("sysVersion"));
            accepted.add(success);
        }
        JsonObject data = new JsonObject();
        data.add("successRecords", accepted);
        data.add("errorRecords", refused);
        answer(exchange, 200, data);
    }

    /** One page of the records changed after the asked sysVersion, oldest first. */
    private void recovery(HttpExchange exchange, String zone, JsonObject request) throws IOException {
        long from = request.get("sysVersion").getAsLong();
        int pageSize = request.get("pageSize").getAsInt();
        List<JsonObject> newer = metadata.getOrDefault(zone, new ConcurrentHashMap<>()).values().stream()
                .filter(record -> record.get("sysVersion").getAsLong() > from)
                .sorted(Comparator.comparingLong(record -> record.get("sysVersion").getAsLong()))
                .collect(Collectors.toList());
        JsonObject data = new JsonObject();
        data.add("records", GSON.toJsonTree(newer.subList(0, Math.min(pageSize, newer.size()))));
        data.addProperty("hasMore", newer.size() > pageSize);
        data.addProperty("remainCount", Math.max(0, newer.size() - pageSize));
        answer(exchange, 200, data);
    }

    private static void answer(HttpExchange exchange, int code, Object data) throws IOException {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("errmsg", code == 200 ? "success" : "error " + code);
        if (data != null) {
            response.add("data", GSON.toJsonTree(data));
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        send(exchange, 200, response.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int index = pair.indexOf('=');
                if (index > 0 && pair.substring(0, index).equals(name)) {
                    return pair.substring(index + 1);
                }
            }
        }
        return "";
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
