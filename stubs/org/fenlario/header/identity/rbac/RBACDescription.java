/*
 * build() appends patterns to the shared list; isAdminOnly Ant-matches a class's full name against
 * them, with dots as separators.
 */
package org.fenlario.header.identity.rbac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.util.AntPathMatcher;

// Stand-in for the server's RBAC: the boot calls each description; the REST gateway refuses admin-only APIs to other accounts.
public interface RBACDescription {
    List<String> ADMIN_ONLY_APIS = new CopyOnWriteArrayList<>();

    void contributeToRoles();

    void globalReadableResources();

    void roles();

    void permissions();

    default PermissionBuilder permissionBuilder() {
        return new PermissionBuilder();
    }

    static boolean isAdminOnly(Class<?> api) {
        AntPathMatcher matcher = new AntPathMatcher(".");
        return ADMIN_ONLY_APIS.stream().anyMatch(p -> matcher.match(p, api.getName()));
    }

    class PermissionBuilder {
        private final List<String> adminOnlyAPIs = new ArrayList<>();

        public PermissionBuilder adminOnlyAPIs(String... patterns) {
            adminOnlyAPIs.addAll(Arrays.asList(patterns));
            return this;
        }

        public void build() {
            ADMIN_ONLY_APIS.addAll(adminOnlyAPIs);
        }
    }
}
