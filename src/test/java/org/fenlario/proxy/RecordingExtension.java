/*
 * Captures each extension call in a list that ProxyApiTest clears and compares.
 */
package org.fenlario.proxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records each notification as "configUuid resourceUuid", or "deleted resourceUuid".
 */
public class RecordingExtension implements ProxyResourceExtensionPoint {
    /**
     * Calls arrive on the HTTP server's thread while the test thread reads, hence a thread-safe
     * list.
     */
    static final List<String> calls = new CopyOnWriteArrayList<>();

    @Override
    public void afterConfigUpdated(UserProxyConfigInventory pci, String resUuid) {
        calls.add((pci == null ? "deleted" : pci.getUuid()) + " " + resUuid);
    }
}
