/*
 * Request message that updates one user proxy config, which is chosen by UUID. Its fields mirror
 * the create message, but every proxy setting is optional here. It is answered with
 * APIUpdateUserProxyConfigEvent. Unlike the create message, it does not implement APIAuditor.
 */
package org.fenlario.proxy;

import org.springframework.http.HttpMethod;
import org.fenlario.header.log.NoLogging;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * A PUT whose {uuid} path variable shares its name with the uuid field. Unlike the create request,
 * it sets isAction = true and gives no parameterName.
 */
@RestRequest(
        path = "/user-proxy-configs/{uuid}",
        method = HttpMethod.PUT,
        responseClass = APIUpdateUserProxyConfigEvent.class,
        isAction = true
)
public class APIUpdateUserProxyConfigMsg extends APIMessage {

    /**
     * The only parameter not marked required = false. checkAccount and operationTarget are set on
     * it alone.
     */
    @APIParam(resourceType = UserProxyConfigVO.class, checkAccount = true, operationTarget = true)
    private String uuid;
    /**
     * Optional here, though type, host and port are required on create; a field left unset stays
     * null.
     */
    @APIParam(maxLength = 255, required = false)
    private String proxyType;
    @APIParam(maxLength = 255, required = false)
    private String proxyHost;
    /**
     * A boxed Integer, so an unset port stays null rather than 0.
     */
    @APIParam(maxLength = 255, required = false)
    private Integer proxyPort;
    @APIParam(maxLength = 255, required = false)
    private String proxyUsername;
    @APIParam(maxLength = 255, required = false)
    @NoLogging
    private String proxyPassword;
    @APIParam(maxLength = 255, required = false)
    private Boolean isEnabled;
    @APIParam(maxLength = 255, required = false)
    private String proxyProtocolVersion;
    @APIParam(maxLength = 255, required = false)
    private Boolean useSsl;
    @APIParam(maxLength = 255, required = false)
    private String noProxy;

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

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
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

    /**
     * uuid() resolves to a static method from the message supertype chain, since this class
     * declares none. The example sets only that UUID and a username.
     */
    public static APIUpdateUserProxyConfigMsg __example__() {
        APIUpdateUserProxyConfigMsg msg = new APIUpdateUserProxyConfigMsg();
        msg.setUuid(uuid());
        msg.setProxyUsername("example");
        return msg;
    }

}
