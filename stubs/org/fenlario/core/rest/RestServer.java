package org.fenlario.core.rest;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.QueryFacade;
import org.fenlario.header.identity.rbac.RBACDescription;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.rest.RestResponse;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.http.HttpStatus;
import org.springframework.util.AntPathMatcher;
import org.springframework.util.StringUtils;
import org.springframework.web.server.ResponseStatusException;

/**
 * Stand-in for the server's REST gateway. It maps a request to the API message whose @RestRequest matches, checks
 * the session (a sign-in stand-in: "Authorization: OAuth accountUuid"), admin-only APIs and @APIParam rules, and
 * answers with the event that the bus hands back, or with the server's own AutoQuery reply.
 */
public class RestServer {
    // the only account that admin-only APIs accept
    public static final String ADMIN_ACCOUNT_UUID = "a0000000000000000000000000000001";

    private static final Gson gson = new Gson();

    private final AntPathMatcher paths = new AntPathMatcher();
    private final List<Class<?>> apis = new ArrayList<>();
    private final CloudBus bus;

    private RestServer(CloudBus bus) {
        this.bus = bus;
    }

    public static void start(int port, CloudBus bus) throws IOException, ClassNotFoundException {
        RestServer rest = new RestServer(bus);
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(RestRequest.class));
        for (BeanDefinition api : scanner.findCandidateComponents("org.fenlario")) {
            rest.apis.add(Class.forName(api.getBeanClassName()));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", rest::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            body = route(exchange);
        } catch (ResponseStatusException e) {
            status = e.getRawStatusCode();
            body = error(e.getReason());
        } catch (IllegalArgumentException | JsonParseException e) {
            status = 400;
            body = error(e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = error(e.toString());
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        for (Class<?> api : apis) {
            RestRequest request = api.getAnnotation(RestRequest.class);
            List<String> patterns = new ArrayList<>(List.of(request.optionalPaths()));
            patterns.add(0, request.path());
            for (String pattern : patterns) {
                if (request.method().matches(exchange.getRequestMethod()) && paths.match(pattern, path)) {
                    return serve(exchange, api, request, paths.extractUriTemplateVariables(pattern, path));
                }
            }
        }
        throw new ResponseStatusException(HttpStatus.NOT_FOUND, "no API at " + exchange.getRequestMethod() + " " + path);
    }

    private JsonObject serve(HttpExchange exchange, Class<?> api, RestRequest request, Map<String, String> pathVariables) throws Exception {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("OAuth ")) {
            throw new ResponseStatusException(HttpStatus.UNAUTHORIZED, "no session: send the header Authorization: OAuth <accountUuid>");
        }
        String accountUuid = authorization.substring("OAuth ".length()).trim();
        if (RBACDescription.isAdminOnly(api) && !ADMIN_ACCOUNT_UUID.equals(accountUuid)) {
            throw new ResponseStatusException(HttpStatus.FORBIDDEN, api.getSimpleName() + " is for the admin account only");
        }

        // the fields come from body[parameterName], or from body[actionName] for an action, and from the path
        JsonElement body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String key = request.isAction() ? StringUtils.uncapitalize(api.getSimpleName().replaceFirst("^API", "").replaceFirst("Msg$", "")) : request.parameterName();
        JsonObject fields = body.isJsonObject() && body.getAsJsonObject().has(key) ? body.getAsJsonObject().getAsJsonObject(key) : new JsonObject();
        pathVariables.forEach(fields::addProperty);
        if (APIQueryMessage.class.isAssignableFrom(api)) {
            JsonArray conditions = new JsonArray();
            pathVariables.forEach((name, value) -> conditions.add(name + "=" + value));
            String query = exchange.getRequestURI().getRawQuery();
            for (String parameter : query == null ? new String[0] : query.split("&")) {
                if (parameter.startsWith("q=")) {
                    conditions.add(URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8));
                }
            }
            fields.add("conditions", conditions);
        }
        APIMessage msg = (APIMessage) gson.fromJson(fields, api);
        msg.setSession(new APIMessage.Session(accountUuid));
        checkParams(msg);

        Object reply;
        if (api.isAnnotationPresent(AutoQuery.class)) {
            reply = QueryFacade.query((APIQueryMessage) msg);
        } else {
            APIEvent event = bus.call(msg);
            if (!event.isSuccess()) {
                throw new ResponseStatusException(HttpStatus.INTERNAL_SERVER_ERROR, event.getError().getDetails());
            }
            reply = event;
        }
        String allTo = reply.getClass().getAnnotation(RestResponse.class).allTo();
        JsonObject answer = new JsonObject();
        if (!allTo.isEmpty()) {
            Field field = reply.getClass().getDeclaredField(allTo);
            field.setAccessible(true);
            answer.add(allTo, gson.toJsonTree(field.get(reply)));
        }
        return answer;
    }

    private static void checkParams(APIMessage msg) throws IllegalAccessException {
        for (Class<?> type = msg.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                APIParam param = field.getAnnotation(APIParam.class);
                if (param == null) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(msg);
                if (value == null && param.required()) {
                    throw new IllegalArgumentException("missing the required field " + field.getName());
                }
                if (value instanceof String && ((String) value).length() > param.maxLength()) {
                    throw new IllegalArgumentException(field.getName() + " is longer than " + param.maxLength());
                }
            }
        }
    }

    private static JsonObject error(String details) {
        JsonObject error = new JsonObject();
        error.addProperty("error", details);
        return error;
    }
}
