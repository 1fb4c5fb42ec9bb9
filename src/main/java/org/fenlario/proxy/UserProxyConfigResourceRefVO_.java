/*
 * JPA static metamodel for the proxy-to-resource ref entity, whose attributes let Q queries filter
 * and select its uuid columns by type.
 */
package org.fenlario.proxy;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserProxyConfigResourceRefVO.class)
public class UserProxyConfigResourceRefVO_ {
    public static volatile SingularAttribute<UserProxyConfigResourceRefVO, String> resourceUuid;
    public static volatile SingularAttribute<UserProxyConfigResourceRefVO, String> proxyUuid;
}
