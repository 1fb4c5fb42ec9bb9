/*
 * Copies each column of a stored proxy config, one field at a time, into a plain object that the
 * REST replies serialize. ProxyApiTest reads these fields back by name from the JSON, so the field
 * names are part of the API.
 */
package org.fenlario.proxy;

/**
 * The API view of a UserProxyConfigVO.
 */
public class UserProxyConfigInventory {
    private String uuid;
    private String proxyType;
    private String proxyHost;
    private Integer proxyPort;
    private String proxyUsername;
    private String proxyPassword;
    private Boolean enabled;
    private String proxyProtocolVersion;
    private Boolean useSsl;
    private String noProxy;
    private String accountUuid;

    /**
     * No value is defaulted or checked. A column that is null in the entity stays null here, and
     * Gson then leaves it out of the reply, as the test shows for a config created without the
     * enabled flag.
     */
    public static UserProxyConfigInventory valueOf(UserProxyConfigVO vo) {
        UserProxyConfigInventory inv = new UserProxyConfigInventory();
        inv.uuid = vo.getUuid();
        inv.proxyType = vo.getProxyType();
        inv.proxyHost = vo.getProxyHost();
        inv.proxyPort = vo.getProxyPort();
        inv.proxyUsername = vo.getProxyUsername();
        inv.proxyPassword = vo.getProxyPassword();
        inv.enabled = vo.getEnabled();
        inv.proxyProtocolVersion = vo.getProxyProtocolVersion();
        inv.useSsl = vo.getUseSsl();
        inv.noProxy = vo.getNoProxy();
        inv.accountUuid = vo.getAccountUuid();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }
}
