/*
 * A JPA entity that holds one proxy config per row. Every column apart from the key is a boxed
 * type or a String, so a value the caller never set is stored as NULL rather than as 0 or false.
 * The key is assigned by the caller, not generated by the database. The inventory class copies
 * every column through the getters here.
 */
package org.fenlario.proxy;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user's proxy config, owned by the account that created it.
 */
@Entity
@Table
public class UserProxyConfigVO {
    /**
     * No generator is declared, so the uuid must be set before the entity is persisted. The tests
     * show it is either a generated 32-hex-digit value or one the client chose in the create
     * request.
     */
    @Id
    private String uuid;
    private String proxyType;
    private String proxyHost;
    /**
     * Boxed, so a missing port is null rather than 0.
     */
    private Integer proxyPort;
    private String proxyUsername;
    private String proxyPassword;
    /**
     * Null when the create request left out the flag; the test checks that the reply then has no
     * enabled field at all.
     */
    private Boolean enabled;
    private String proxyProtocolVersion;
    private Boolean useSsl;
    /**
     * Kept as one string exactly as sent, for example 'localhost'; nothing here splits or parses
     * it.
     */
    private String noProxy;
    /**
     * The account that created the config; the test expects the admin account's uuid here after a
     * create made with that account.
     */
    private String accountUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getProxyType() {
        return proxyType;
    }

    public void setProxyType(String proxyType) {
        this.proxyType = proxyType;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public Integer getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(Integer proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyUsername() {
        return proxyUsername;
    }

    public void setProxyUsername(String proxyUsername) {
        this.proxyUsername = proxyUsername;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getProxyProtocolVersion() {
        return proxyProtocolVersion;
    }

    public void setProxyProtocolVersion(String proxyProtocolVersion) {
        this.proxyProtocolVersion = proxyProtocolVersion;
    }

    public Boolean getUseSsl() {
        return useSsl;
    }

    public void setUseSsl(Boolean useSsl) {
        this.useSsl = useSsl;
    }

    public String getNoProxy() {
        return noProxy;
    }

    public void setNoProxy(String noProxy) {
        this.noProxy = noProxy;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}
