/*
 * Holds the proxy service's identifier constant, SERVICE_ID, set to "proxy".
 */
package org.fenlario.proxy;

public interface ProxyManager {
    String SERVICE_ID = "proxy";
}
