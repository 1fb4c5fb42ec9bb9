/*
 * Drives the proxy config APIs end to end over HTTP. The server is booted once for the whole
 * class, and each test sends lenient JSON as the admin or as another account, then checks status
 * codes, reply bodies and the notifications that RecordingExtension collects. Every test shares
 * one server and one database, so rows left by earlier tests remain. For that reason assertions
 * rely on fresh random uuids and hosts, or on counts taken before and after, never on absolute
 * totals.
 */
package org.fenlario.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.fenlario.core.Boot;
import org.fenlario.core.rest.RestServer;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Boots the server with the module, as the README's start does, and runs each job over HTTP.
 */
class ProxyApiTest {
    private static final String ADMIN = RestServer.ADMIN_ACCOUNT_UUID;
    /**
     * A fragment of the params object, not complete JSON. Gson's JsonParser parses leniently, so
     * unquoted names and single-quoted strings are accepted.
     */
    private static final String CONFIG = "proxyType: 'http', proxyHost: 'proxy.example', proxyPort: 3128";
    private static final HttpClient http = HttpClient.newHttpClient();
    private static String base;

    @BeforeAll
    static void boot() throws Exception {
        // Binding port 0 lets the OS pick a free port; the socket is closed again so the server
        // can bind that same port.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Boot.start(port);
        base = "http://localhost:" + port;
    }

    @BeforeEach
    void clearNotifications() {
        // The list is static and shared by all tests, so clearing it here means each test sees
        // only its own notifications.
        RecordingExtension.calls.clear();
    }

    /**
     * Sends the request, adding "Authorization: OAuth <account>" unless account is null (null is
     * used to test the 401 path). It asserts the expected status and shows the body if the
     * assertion fails. Every reply, errors included, is a JSON object, so parsing as an object
     * never depends on the status.
     */
    private static JsonObject call(String account, String method, String path, String body, int status) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path)).method(method, HttpRequest.BodyPublishers.ofString(body));
        if (account != null) {
            request.header("Authorization", "OAuth " + account);
        }
        HttpResponse<String> response = http.send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(status, response.statusCode(), response.body());
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    /**
     * The create API reads its fields from the params key; the helper expects 200 and returns the
     * stored config from the reply's inventory.
     */
    private static JsonObject create(String params) throws Exception {
        return call(ADMIN, "POST", "/user-proxy-configs", "{params: {" + params + "}}", 200).getAsJsonObject("inventory");
    }

    /**
     * The query string or path suffix is appended as given, for example "?q=proxyHost=abc" or
     * "/<uuid>", and the helper returns the number of inventories that matched.
     */
    private static int count(String query) throws Exception {
        return call(ADMIN, "GET", "/user-proxy-configs" + query, "", 200).getAsJsonArray("inventories").size();
    }

    /**
     * 32 lowercase hex digits, the same form the server gives new uuids. Used for chosen config
     * uuids, unknown uuids and unique host names.
     */
    private static String newUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    @Test
    void createStoresTheFieldsAndRefusesAMissingHost() throws Exception {
        // The request names the flag isEnabled while the reply reports it as enabled.
        JsonObject inventory = create(CONFIG + ", proxyUsername: 'u', proxyPassword: 'p', isEnabled: true, noProxy: 'localhost'");
        assertTrue(inventory.get("uuid").getAsString().matches("[0-9a-f]{32}"));
        assertEquals("proxy.example", inventory.get("proxyHost").getAsString());
        assertEquals(3128, inventory.get("proxyPort").getAsInt());
        assertTrue(inventory.get("enabled").getAsBoolean());
        assertEquals(ADMIN, inventory.get("accountUuid").getAsString());

        String chosen = newUuid();
        // Passing resourceUuid makes the new config take that uuid instead of a generated one.
        JsonObject withoutEnabled = create(CONFIG + ", resourceUuid: '" + chosen + "'");
        assertEquals(chosen, withoutEnabled.get("uuid").getAsString());
        assertFalse(withoutEnabled.has("enabled"));

        int before = count("");
        // The missing host is rejected as a required @APIParam field, which RestServer turns into
        // 400. The unchanged count proves no row was written.
        String error = call(ADMIN, "POST", "/user-proxy-configs", "{params: {proxyType: 'http', proxyPort: 3128}}", 400).get("error").getAsString();
        assertTrue(error.contains("proxyHost"), error);
        assertEquals(before, count(""));
    }

    @Test
    void updateChangesOneFieldAndTellsEachLinkedResource() throws Exception {
        String uuid = create(CONFIG).get("uuid").getAsString();
        call(ADMIN, "POST", "/proxy/" + uuid + "/resource/r1", "{params: {}}", 200);
        call(ADMIN, "POST", "/proxy/" + uuid + "/resource/r2", "{params: {}}", 200);
        // Linking already sent one notification per resource; clearing keeps only those caused by
        // the update.
        RecordingExtension.calls.clear();

        JsonObject inventory = call(ADMIN, "PUT", "/user-proxy-configs/" + uuid, "{updateUserProxyConfig: {proxyPort: 8080}}", 200).getAsJsonObject("inventory");
        assertEquals(8080, inventory.get("proxyPort").getAsInt());
        assertEquals("proxy.example", inventory.get("proxyHost").getAsString());
        // Sorted because the order in which linked resources are told is not fixed. Each link
        // gives one entry, "configUuid resourceUuid".
        assertEquals(List.of(uuid + " r1", uuid + " r2"), RecordingExtension.calls.stream().sorted().toList());

        // An update of an unknown uuid comes back as a failed event, which RestServer answers with
        // 500.
        call(ADMIN, "PUT", "/user-proxy-configs/" + newUuid(), "{updateUserProxyConfig: {proxyPort: 8080}}", 500);
    }

    @Test
    void addLinksAPairOnceAndRefusesAnUnknownProxy() throws Exception {
        String uuid = create(CONFIG).get("uuid").getAsString();
        JsonObject link = call(ADMIN, "POST", "/proxy/" + uuid + "/resource/r1", "{params: {}}", 200).getAsJsonObject("inventory");
        assertEquals(uuid, link.get("proxyUuid").getAsString());
        assertEquals("r1", link.get("resourceUuid").getAsString());
        // Adding the same pair again returns an equal inventory, including its id, and sends no
        // second notification.
        assertEquals(link, call(ADMIN, "POST", "/proxy/" + uuid + "/resource/r1", "{params: {}}", 200).getAsJsonObject("inventory"));
        assertEquals(List.of(uuid + " r1"), RecordingExtension.calls);

        // a link stored for the unknown proxy would be found, unannounced, once that proxy exists
        String unknown = newUuid();
        // Rejected because no config with that uuid exists yet.
        call(ADMIN, "POST", "/proxy/" + unknown + "/resource/r1", "{params: {}}", 500);
        create(CONFIG + ", resourceUuid: '" + unknown + "'");
        // After the config is created under that uuid, the same link is accepted and announced.
        call(ADMIN, "POST", "/proxy/" + unknown + "/resource/r1", "{params: {}}", 200);
        assertEquals(List.of(uuid + " r1", unknown + " r1"), RecordingExtension.calls);
    }

    @Test
    void deleteRemovesTheConfigAndItsLinks() throws Exception {
        String uuid = newUuid();
        create(CONFIG + ", resourceUuid: '" + uuid + "'");
        call(ADMIN, "POST", "/proxy/" + uuid + "/resource/r1", "{params: {}}", 200);
        RecordingExtension.calls.clear();

        // The delete reply carries no data field, so RestServer answers with an empty object.
        assertEquals(new JsonObject(), call(ADMIN, "DELETE", "/user-proxy-configs/" + uuid, "", 200));
        // Deleting tells each linked resource with a null inventory, which RecordingExtension
        // records as "deleted <resource>".
        assertEquals(List.of("deleted r1"), RecordingExtension.calls);
        // The path form turns into the condition uuid=<uuid>, so 0 means the row is gone.
        assertEquals(0, count("/" + uuid));
        // Deleting a uuid that no longer exists still answers 200.
        call(ADMIN, "DELETE", "/user-proxy-configs/" + uuid, "", 200);

        // the same uuid anew has no links left to tell of an update
        create(CONFIG + ", resourceUuid: '" + uuid + "'");
        RecordingExtension.calls.clear();
        call(ADMIN, "PUT", "/user-proxy-configs/" + uuid, "{updateUserProxyConfig: {proxyPort: 8080}}", 200);
        assertEquals(List.of(), RecordingExtension.calls);
    }

    @Test
    void queryListsFiltersAndNarrowsToAUuid() throws Exception {
        // A random host keeps the filter from matching configs that other tests left behind.
        String host = newUuid();
        String uuid = create("proxyType: 'socks5', proxyHost: '" + host + "', proxyPort: 1080").get("uuid").getAsString();
        create(CONFIG);

        // At least two, not exactly two, because earlier tests leave rows in the shared database.
        assertTrue(count("") >= 2);
        assertEquals(1, count("?q=proxyHost=" + host));
        // The conditions are combined with AND. The host's config has type socks5, so adding
        // proxyType=http leaves nothing.
        assertEquals(0, count("?q=proxyHost=" + host + "&q=proxyType=http"));
        JsonObject reply = call(ADMIN, "GET", "/user-proxy-configs/" + uuid, "", 200);
        assertEquals(uuid, reply.getAsJsonArray("inventories").get(0).getAsJsonObject().get("uuid").getAsString());
        assertEquals(1, reply.getAsJsonArray("inventories").size());

        // name is not a column of the entity. The JPA criteria lookup throws
        // IllegalArgumentException for it, which RestServer turns into 400.
        call(ADMIN, "GET", "/user-proxy-configs?q=name=x", "", 400);
    }

    @Test
    void onlyTheAdminAccountPasses() throws Exception {
        String uuid = create(CONFIG).get("uuid").getAsString();
        int before = count("");

        // Without the header there is no session, which gives 401 before any other check.
        call(null, "POST", "/user-proxy-configs", "{params: {" + CONFIG + "}}", 401);
        String other = newUuid();
        // Any account other than the admin gets 403 from each admin-only API, and the lines below
        // repeat this for every operation.
        call(other, "POST", "/user-proxy-configs", "{params: {" + CONFIG + "}}", 403);
        call(other, "PUT", "/user-proxy-configs/" + uuid, "{updateUserProxyConfig: {proxyPort: 8080}}", 403);
        call(other, "POST", "/proxy/" + uuid + "/resource/r1", "{params: {}}", 403);
        call(other, "DELETE", "/user-proxy-configs/" + uuid, "", 403);
        call(other, "GET", "/user-proxy-configs", "", 403);

        // Neither the count nor the port has changed, and nothing was notified, so none of the
        // rejected calls reached the data.
        assertEquals(before, count(""));
        assertEquals(3128, call(ADMIN, "GET", "/user-proxy-configs/" + uuid, "", 200).getAsJsonArray("inventories").get(0).getAsJsonObject().get("proxyPort").getAsInt());
        assertEquals(List.of(), RecordingExtension.calls);
    }

    @Test
    void auditGivesTheNewUuidOrNoneForAFailure() {
        // Calls audit directly, without the server, using one event that carries an inventory and
        // one that failed.
        APICreateUserProxyConfigMsg msg = new APICreateUserProxyConfigMsg();
        UserProxyConfigVO vo = new UserProxyConfigVO();
        vo.setUuid(newUuid());
        APICreateUserProxyConfigEvent created = new APICreateUserProxyConfigEvent(msg.getId());
        created.setInventory(UserProxyConfigInventory.valueOf(vo));
        assertEquals(vo.getUuid(), msg.audit(msg, created).resourceUuid);

        APIEvent failed = new APIEvent(msg.getId());
        failed.setError(new ErrorCode("failed"));
        // A failed event has no inventory, so the audited resource uuid is the empty string.
        assertEquals("", msg.audit(msg, failed).resourceUuid);
    }
}
