package org.fenlario.core.componentloader;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

// Stand-in for the server's plug-in registry: the extensions of a type are its beans in the Spring context.
public class PluginRegistry {
    @Autowired
    private ApplicationContext context;

    public <T> List<T> getExtensionList(Class<T> type) {
        return new ArrayList<>(context.getBeansOfType(type).values());
    }
}
