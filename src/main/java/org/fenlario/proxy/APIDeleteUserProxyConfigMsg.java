package org.fenlario.proxy;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * A DELETE on a single config, addressed by the uuid in the path. Its links to resources go with it.
 */
@RestRequest(
        path = "/user-proxy-configs/{uuid}",
        method = HttpMethod.DELETE,
        responseClass = APIDeleteUserProxyConfigEvent.class
)
public class APIDeleteUserProxyConfigMsg extends APIMessage {

    @APIParam(resourceType = UserProxyConfigVO.class, checkAccount = true, operationTarget = true)
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public static APIDeleteUserProxyConfigMsg __example__() {
        APIDeleteUserProxyConfigMsg msg = new APIDeleteUserProxyConfigMsg();
        msg.setUuid(uuid());
        return msg;
    }

}
