package org.fenlario.core;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.rest.RestServer;
import org.fenlario.header.AbstractService;
import org.fenlario.header.identity.rbac.RBACDescription;
import org.springframework.context.support.GenericXmlApplicationContext;

/**
 * Stand-in for the server's boot: it opens a Spring context from every springConfigXml/*.xml on the class path,
 * starts each service and registers it on the bus, calls each RBAC description, and serves REST on the port that
 * the setting server.port gives (8080 by default).
 */
public class Boot {
    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("server.port", 8080));
    }

    public static void start(int port) throws Exception {
        GenericXmlApplicationContext context = new GenericXmlApplicationContext("classpath*:springConfigXml/*.xml");
        CloudBus bus = context.getBean(CloudBus.class);
        for (AbstractService service : context.getBeansOfType(AbstractService.class).values()) {
            service.start();
            bus.registerService(service);
        }
        for (RBACDescription rbac : context.getBeansOfType(RBACDescription.class).values()) {
            rbac.contributeToRoles();
            rbac.globalReadableResources();
            rbac.roles();
            rbac.permissions();
        }
        RestServer.start(port, bus);
    }
}
