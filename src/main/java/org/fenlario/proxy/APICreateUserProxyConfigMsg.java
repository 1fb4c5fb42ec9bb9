/*
 * Request message that creates a user proxy config from type, host, port, optional credentials and
 * optional flags. It is answered with APICreateUserProxyConfigEvent. It also implements
 * APIAuditor, so audit() derives a Result from the reply: the new config's UUID on success, an
 * empty string otherwise. Each field is plain state set through its setter.
 */
package org.fenlario.proxy;

import java.util.concurrent.TimeUnit;

import org.springframework.http.HttpMethod;
import org.fenlario.header.log.NoLogging;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.DefaultTimeout;
import org.fenlario.header.other.APIAuditor;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.tag.TagResourceType;

/**
 * The annotations declare a POST to the collection path, the config record class as the tag
 * resource type, and a 12-hour default timeout.
 */
@TagResourceType(UserProxyConfigVO.class)
@RestRequest(
        path = "/user-proxy-configs",
        method = HttpMethod.POST,
        responseClass = APICreateUserProxyConfigEvent.class,
        parameterName = "params"
)
@DefaultTimeout(timeunit = TimeUnit.HOURS, value = 12)
public class APICreateUserProxyConfigMsg extends APICreateMessage implements APIAuditor {

    /**
     * Type, host and port are the only parameters here not marked required = false; every later
     * field is optional.
     */
    @APIParam(maxLength = 255)
    private String proxyType;
    @APIParam(maxLength = 255)
    private String proxyHost;
    /**
     * A boxed Integer, so an unset port stays null rather than 0.
     */
    @APIParam(maxLength = 255)
    private Integer proxyPort;
    @APIParam(maxLength = 255, required = false)
    private String proxyUsername;
    @APIParam(maxLength = 255, required = false)
    @NoLogging
    private String proxyPassword;
    /**
     * Boxed Boolean, so absent, true and false stay three distinct states.
     */
    @APIParam(maxLength = 255, required = false)
    private Boolean isEnabled;
    @APIParam(maxLength = 255, required = false)
    private String proxyProtocolVersion;
    @APIParam(maxLength = 255, required = false)
    private Boolean useSsl;
    @APIParam(maxLength = 255, required = false)
    private String noProxy;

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
     * The example sets only the username and leaves the type, host and port unset.
     */
    public static APICreateUserProxyConfigMsg __example__() {
        APICreateUserProxyConfigMsg msg = new APICreateUserProxyConfigMsg();
        msg.setProxyUsername("example");
        return msg;
    }

    /**
     * On success the cast assumes the reply is APICreateUserProxyConfigEvent and that its
     * inventory is non-null, or the call throws. On failure it uses an empty string instead of a
     * UUID. The msg argument is not read.
     */
    @Override
    public Result audit(APIMessage msg, APIEvent rsp) {
        return new Result(
                rsp.isSuccess() ? ((APICreateUserProxyConfigEvent) rsp).getInventory().getUuid() : "",
                UserProxyConfigVO.class
        );
    }
}
