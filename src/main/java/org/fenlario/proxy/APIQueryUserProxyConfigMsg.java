/*
 * Query message for user proxy configs. It adds no fields of its own, and its annotations bind it
 * to the query reply and inventory classes.
 */
package org.fenlario.proxy;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

/**
 * GET on the collection path, or on the optional path that adds {uuid}.
 */
@AutoQuery(replyClass = APIQueryUserProxyConfigReply.class, inventoryClass = UserProxyConfigInventory.class)
@RestRequest(
        path = "/user-proxy-configs",
        optionalPaths = {"/user-proxy-configs/{uuid}"},
        responseClass = APIQueryUserProxyConfigReply.class,
        method = HttpMethod.GET
)
public class APIQueryUserProxyConfigMsg extends APIQueryMessage {

    // Example conditions are "field=value" strings, here matching on uuid and name.
    public static List<String> __example__() {
        return Arrays.asList("uuid=xxx", "name=xxx");
    }

}
