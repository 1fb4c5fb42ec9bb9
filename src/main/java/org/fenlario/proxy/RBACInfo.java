package org.fenlario.proxy;

import org.fenlario.header.identity.rbac.RBACDescription;

public class RBACInfo implements RBACDescription {
    @Override
    public void contributeToRoles() {
    }

    @Override
    public void globalReadableResources() {
    }

    @Override
    public void roles() {
    }

    @Override
    public void permissions() {
        // Every API under org.fenlario.proxy and its subpackages is admin-only. No roles are added.
        permissionBuilder().adminOnlyAPIs("org.fenlario.proxy.**").build();
    }
}
