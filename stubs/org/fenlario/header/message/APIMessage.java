package org.fenlario.header.message;

import org.fenlario.core.Platform;

// Stand-in for the server's API message: it carries the caller's session, which the REST gateway sets.
public abstract class APIMessage extends Message {
    private transient Session session;

    public static String uuid() {
        return Platform.getUuid();
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public static class Session {
        private final String accountUuid;

        public Session(String accountUuid) {
            this.accountUuid = accountUuid;
        }

        public String getAccountUuid() {
            return accountUuid;
        }
    }
}
