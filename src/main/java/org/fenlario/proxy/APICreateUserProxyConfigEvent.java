/*
 * Response event for creating a user proxy config, carrying the created config's inventory. The
 * create message's audit reads that inventory's UUID when the event reports success.
 */
package org.fenlario.proxy;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateUserProxyConfigEvent extends APIEvent {

	private UserProxyConfigInventory inventory;
	
	public APICreateUserProxyConfigEvent() {
	}
	
	public APICreateUserProxyConfigEvent(String apiId) {
		super(apiId);
	}
	
	public UserProxyConfigInventory getInventory() {
		return inventory;
	}

	public void setInventory(UserProxyConfigInventory inventory) {
		this.inventory = inventory;
	}
	
	/**
	 * Unlike the update event's example, this one attaches an empty inventory, so getInventory()
	 * on the example is non-null.
	 */
	public static APICreateUserProxyConfigEvent __example__() {
		APICreateUserProxyConfigEvent event = new APICreateUserProxyConfigEvent();
		UserProxyConfigInventory inventory = new UserProxyConfigInventory();
		event.setInventory(inventory);
		return event;
	}

	/**
	 * Delegates to __example__(), returning the same event typed as its APIEvent supertype.
	 */
	public static APIEvent __example___2() {
		return APICreateUserProxyConfigEvent.__example__();
	}
	
}
