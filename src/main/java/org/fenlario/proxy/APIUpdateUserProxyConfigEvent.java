/*
 * Response event for updating a user proxy config, carrying the config's inventory in one field.
 */
package org.fenlario.proxy;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * allTo names the inventory field, as in the create event.
 */
@RestResponse(allTo = "inventory")
public class APIUpdateUserProxyConfigEvent extends APIEvent {

    private UserProxyConfigInventory inventory;
    
    public APIUpdateUserProxyConfigEvent() {
    }
    
    public APIUpdateUserProxyConfigEvent(String apiId) {
        super(apiId);
    }
    
    public UserProxyConfigInventory getInventory() {
        return inventory;
    }

    public void setInventory(UserProxyConfigInventory inventory) {
        this.inventory = inventory;
    }
    
    /**
     * Unlike the create event's example, this one leaves the inventory null.
     */
    public static APIUpdateUserProxyConfigEvent __example__() {
        APIUpdateUserProxyConfigEvent event = new APIUpdateUserProxyConfigEvent();
        return event;
    }

    /**
     * Delegates to __example__(), returned as the APIEvent supertype.
     */
    public static APIEvent __example___2() {
        return APIUpdateUserProxyConfigEvent.__example__();
    }

}
