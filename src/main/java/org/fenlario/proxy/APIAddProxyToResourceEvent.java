/*
 * Response event for the request that links a proxy config to a resource; it carries a single
 * resource-reference inventory, the field its annotation names through allTo.
 */
package org.fenlario.proxy;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIAddProxyToResourceEvent extends APIEvent {
    /**
     * Stays null until a setter fills it; the no-argument constructor leaves it unset.
     */
    private UserProxyConfigResourceRefInventory inventory;

    public APIAddProxyToResourceEvent() {
    }

    public APIAddProxyToResourceEvent(String apiId) {
        super(apiId);
    }

    public UserProxyConfigResourceRefInventory getInventory() {
        return inventory;
    }

    public void setInventory(UserProxyConfigResourceRefInventory inventory) {
        this.inventory = inventory;
    }
}
