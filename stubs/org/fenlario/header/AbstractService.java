package org.fenlario.header;

import org.fenlario.header.message.Message;

// Stand-in for the server's base of every service: the boot starts each one and registers it on the bus.
public abstract class AbstractService {
    public abstract boolean start();

    public abstract boolean stop();

    public abstract void handleMessage(Message msg);

    public abstract String getId();
}
