/*
 * Reply to the proxy config query, holding the list of matched config inventories.
 */
package org.fenlario.proxy;

import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo names the inventories field below.
 */
@RestResponse(allTo = "inventories")
public class APIQueryUserProxyConfigReply extends APIQueryReply {
    /**
     * Null until setInventories is called.
     */
    private List<UserProxyConfigInventory> inventories;

    public List<UserProxyConfigInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<UserProxyConfigInventory> inventories) {
        this.inventories = inventories;
    }
    
    /**
     * The example leaves inventories null, not an empty list.
     */
    public static APIQueryUserProxyConfigReply __example__() {
        APIQueryUserProxyConfigReply reply = new APIQueryUserProxyConfigReply();
        return reply;
    }

    /**
     * Delegates to __example__(), typed as the APIQueryReply supertype.
     */
    public static APIQueryReply __example___2() {
        return APIQueryUserProxyConfigReply.__example__();
    }

}
