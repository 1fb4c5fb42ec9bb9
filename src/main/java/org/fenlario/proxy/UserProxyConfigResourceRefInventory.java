/*
 * Copies one link row, meaning its generated id and the two uuids it joins, into the object that
 * the add-link reply returns.
 */
package org.fenlario.proxy;

/**
 * The API view of a UserProxyConfigResourceRefVO.
 */
public class UserProxyConfigResourceRefInventory {
    private long id;
    private String proxyUuid;
    private String resourceUuid;

    /**
     * ProxyApiTest compares two replies field by field, so repeating the same link must give back
     * the same id.
     */
    public static UserProxyConfigResourceRefInventory valueOf(UserProxyConfigResourceRefVO vo) {
        UserProxyConfigResourceRefInventory inv = new UserProxyConfigResourceRefInventory();
        inv.id = vo.getId();
        inv.proxyUuid = vo.getProxyUuid();
        inv.resourceUuid = vo.getResourceUuid();
        return inv;
    }
}
