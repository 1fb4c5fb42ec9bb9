/*
 * Request message that links one proxy config to one resource by their UUIDs. It is answered with
 * APIAddProxyToResourceEvent, and it has no other parameters beyond the two UUIDs.
 */
package org.fenlario.proxy;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.vo.ResourceVO;

/**
 * The two path variables share their names with the two fields below, and the annotation sets
 * responseClass to the event above.
 */
@RestRequest(path = "/proxy/{proxyUuid}/resource/{resourceUuid}", isAction = false, method = HttpMethod.POST, responseClass = APIAddProxyToResourceEvent.class, parameterName = "params")
public class APIAddProxyToResourceMsg extends APIMessage {
    /**
     * resourceType ties this UUID to the proxy config record class, and the next field's UUID to
     * the generic resource record class.
     */
    @APIParam(resourceType = UserProxyConfigVO.class)
    private String proxyUuid;
    @APIParam(resourceType = ResourceVO.class)
    private String resourceUuid;

    public String getProxyUuid() {
        return proxyUuid;
    }

    public void setProxyUuid(String proxyUuid) {
        this.proxyUuid = proxyUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }
}
