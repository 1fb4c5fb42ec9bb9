/*
 * Response event for deleting a user proxy config; it has no payload fields, so success or failure
 * is all it reports.
 */
package org.fenlario.proxy;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * No allTo is given here, unlike the create and update events, since there is no inventory field.
 */
@RestResponse
public class APIDeleteUserProxyConfigEvent extends APIEvent {

    public APIDeleteUserProxyConfigEvent() {
    }

    public APIDeleteUserProxyConfigEvent(String apiId) {
        super(apiId);
    }
    
    /**
     * Returns a bare event, because there is no inventory to fill.
     */
    public static APIDeleteUserProxyConfigEvent __example__() {
        APIDeleteUserProxyConfigEvent event = new APIDeleteUserProxyConfigEvent();
        return event;
    }

    public static APIEvent __example___2() {
        return APIDeleteUserProxyConfigEvent.__example__();
    }
    
}
