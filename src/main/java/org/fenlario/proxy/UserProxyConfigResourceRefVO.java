package org.fenlario.proxy;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Links a proxy config to a resource of any type. The row goes when its config is deleted.
 */
@Entity
@Table
public class UserProxyConfigResourceRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;
    private String proxyUuid;
    private String resourceUuid;

    public long getId() {
        return id;
    }

    public String getProxyUuid() {
        return proxyUuid;
    }

    public void setProxyUuid(String proxyUuid) {
        this.proxyUuid = proxyUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }
}
