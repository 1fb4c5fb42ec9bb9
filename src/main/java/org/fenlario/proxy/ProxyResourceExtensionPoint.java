package org.fenlario.proxy;

/**
 * Extension point for proxy resource notification.
 * <p>
 * When a resource's proxy configuration changes (add/update/delete), the corresponding
 * resource is notified via this extension point.
 */
public interface ProxyResourceExtensionPoint {
    /**
     * Called after the proxy configuration for a resource has been updated.
     *
     * @param pci   the new proxy config inventory, null if the proxy config was deleted
     * @param resUuid the resource UUID
     */
    void afterConfigUpdated(UserProxyConfigInventory pci, String resUuid);
}
