/*
 * Serves user proxy configurations over the cloud bus. An API message is routed by its class to a
 * handle overload, which builds a join point and passes LogSafeAspect's around advice a closure;
 * the closure calls the matching static body method, which does the database work. The bodies
 * reach the injected bus, database facade and plugin registry through the manager passed to them.
 * Create stores a new config, update patches it, delete removes it, and add links a config to a
 * resource; update, delete and a new link notify every ProxyResourceExtensionPoint. Each body that
 * returns publishes one event keyed by the message id.
 */
package org.fenlario.proxy;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.function.ForEachFunction;

public class ProxyManagerImpl extends AbstractService implements ProxyManager {
    /**
     * Injected collaborators; the static body methods reach them through the manager argument
     * rather than through this, so that argument must be the live bean.
     */
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRegistry;

    // join points of the handlers advised by LogSafeAspect
    private static JoinPoint.StaticPart addProxyJoinPoint;
    private static JoinPoint.StaticPart updateProxyJoinPoint;
    private static JoinPoint.StaticPart deleteProxyJoinPoint;
    private static JoinPoint.StaticPart createProxyJoinPoint;

    static {
        // Runs at class load, so all four static parts are set before any handle overload passes
        // them to Factory.makeJP.
        initJoinPoints();
    }

    /**
     * Both lifecycle hooks hold no resources here and always report success.
     */
    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    /**
     * Only APIMessage instances are dispatched here; any other message goes to the bus's
     * unknown-message handling.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Picks the handle overload by the message's concrete class; each branch casts to exactly the
     * type it tested.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APICreateUserProxyConfigMsg) {
            handle((APICreateUserProxyConfigMsg) msg);
        } else if (msg instanceof APIUpdateUserProxyConfigMsg) {
            handle((APIUpdateUserProxyConfigMsg) msg);
        } else if (msg instanceof APIDeleteUserProxyConfigMsg) {
            handle((APIDeleteUserProxyConfigMsg) msg);
        } else if (msg instanceof APIAddProxyToResourceMsg) {
            handle((APIAddProxyToResourceMsg) msg);
        }
    }

    /**
     * Each overload pairs its static join point with this instance and the message, then gives
     * LogSafeAspect a closure whose state is {this, msg, joinPoint}; the body method is reached
     * only through that closure's run, so it executes only if the advice calls it.
     */
    private void handle(APIAddProxyToResourceMsg msg) {
        JoinPoint joinPoint = Factory.makeJP(ProxyManagerImpl.addProxyJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new AddProxyToResourceClosure(new Object[]{this, msg, joinPoint}), joinPoint);
    }

    private void handle(APIUpdateUserProxyConfigMsg msg) {
        JoinPoint joinPoint = Factory.makeJP(ProxyManagerImpl.updateProxyJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new UpdateUserProxyConfigClosure(new Object[]{this, msg, joinPoint}), joinPoint);
    }

    private void handle(APIDeleteUserProxyConfigMsg msg) {
        JoinPoint joinPoint = Factory.makeJP(ProxyManagerImpl.deleteProxyJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new DeleteUserProxyConfigClosure(new Object[]{this, msg, joinPoint}), joinPoint);
    }

    private void handle(APICreateUserProxyConfigMsg msg) {
        JoinPoint joinPoint = Factory.makeJP(ProxyManagerImpl.createProxyJoinPoint, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new CreateUserProxyConfigClosure(new Object[]{this, msg, joinPoint}), joinPoint);
    }

    /**
     * The service id is built by the bus from SERVICE_ID, making it local to this node's bus.
     */
    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    /**
     * Links a proxy config to a resource and publishes the resulting ref; the joinPoint argument
     * is carried along but not read.
     */
    static final void addProxyToResourceBody(ProxyManagerImpl proxyManager, APIAddProxyToResourceMsg msg, JoinPoint joinPoint) {
        APIAddProxyToResourceEvent event = new APIAddProxyToResourceEvent(msg.getId());

        UserProxyConfigResourceRefVO ref = Q.New(UserProxyConfigResourceRefVO.class)
                .eq(UserProxyConfigResourceRefVO_.proxyUuid, msg.getProxyUuid())
                .eq(UserProxyConfigResourceRefVO_.resourceUuid, msg.getResourceUuid())
                .find();

        // Linking is idempotent: if the same proxy and resource pair already has a ref, that ref's
        // inventory is published and no row is written and no extension is called.
        if (ref != null) {
            event.setInventory(UserProxyConfigResourceRefInventory.valueOf(ref));
            proxyManager.bus.publish(event);
            return;
        }

        ref = new UserProxyConfigResourceRefVO();
        ref.setProxyUuid(msg.getProxyUuid());
        ref.setResourceUuid(msg.getResourceUuid());
        // The refreshed entity returned by persistAndRefresh replaces the local one, so the
        // published inventory shows the stored values.
        ref = proxyManager.dbf.persistAndRefresh(ref);

        UserProxyConfigVO proxy = proxyManager.dbf.findByUuid(msg.getProxyUuid(), UserProxyConfigVO.class);

        // Each registered extension is told about the config for only this one resource; the
        // inventory is built inside the callback, once per extension.
        CollectionUtils.safeForEach(proxyManager.pluginRegistry.getExtensionList(ProxyResourceExtensionPoint.class), new ForEachFunction<ProxyResourceExtensionPoint>() {
            @Override
            public void run(ProxyResourceExtensionPoint ext) {
                ext.afterConfigUpdated(UserProxyConfigInventory.valueOf(proxy), msg.getResourceUuid());
            }
        });

        event.setInventory(UserProxyConfigResourceRefInventory.valueOf(ref));
        proxyManager.bus.publish(event);
    }

    /**
     * Patch semantics: a null field in the message keeps the stored value, so a field cannot be
     * cleared to null here; a message with only proxyPort 3128 changes the port and keeps host,
     * credentials and the rest.
     */
    static final void updateUserProxyConfigBody(ProxyManagerImpl proxyManager, APIUpdateUserProxyConfigMsg msg, JoinPoint joinPoint) {
        UserProxyConfigVO vo = proxyManager.dbf.findByUuid(msg.getUuid(), UserProxyConfigVO.class);
        if (vo == null) {
            // An unknown uuid throws instead of publishing an event from this body.
            throw new OperationFailureException(Platform.operr("Cannot find UserProxyConfig with uuid %s", msg.getUuid()));
        }

        if (msg.getIsEnabled() != null) {
            vo.setEnabled(msg.getIsEnabled());
        }
        if (msg.getProxyType() != null) {
            vo.setProxyType(msg.getProxyType());
        }
        if (msg.getProxyHost() != null) {
            vo.setProxyHost(msg.getProxyHost());
        }
        if (msg.getProxyPort() != null) {
            vo.setProxyPort(msg.getProxyPort());
        }
        if (msg.getProxyUsername() != null) {
            vo.setProxyUsername(msg.getProxyUsername());
        }
        if (msg.getProxyPassword() != null) {
            vo.setProxyPassword(msg.getProxyPassword());
        }
        if (msg.getProxyProtocolVersion() != null) {
            vo.setProxyProtocolVersion(msg.getProxyProtocolVersion());
        }
        if (msg.getNoProxy() != null) {
            vo.setNoProxy(msg.getNoProxy());
        }
        if (msg.getUseSsl() != null) {
            vo.setUseSsl(msg.getUseSsl());
        }

        // The row is saved before any callback runs, so extensions and the event both see the
        // refreshed values.
        vo = proxyManager.dbf.updateAndRefresh(vo);

        APIUpdateUserProxyConfigEvent event = new APIUpdateUserProxyConfigEvent(msg.getId());
        event.setInventory(UserProxyConfigInventory.valueOf(vo));

        // Every resource linked to this config is notified with the same new inventory; with 2
        // linked resources and 3 extensions that is 6 afterConfigUpdated calls.
        List<String> resourceUuids = Q.New(UserProxyConfigResourceRefVO.class)
                .select(UserProxyConfigResourceRefVO_.resourceUuid)
                .eq(UserProxyConfigResourceRefVO_.proxyUuid, vo.getUuid())
                .listValues();

        for (String resourceUuid : resourceUuids) {
            CollectionUtils.safeForEach(proxyManager.pluginRegistry.getExtensionList(ProxyResourceExtensionPoint.class), new ForEachFunction<ProxyResourceExtensionPoint>() {
                @Override
                public void run(ProxyResourceExtensionPoint ext) {
                    ext.afterConfigUpdated(event.getInventory(), resourceUuid);
                }
            });
        }

        // The event is published only after every callback has returned.
        proxyManager.bus.publish(event);
    }

    static final void deleteUserProxyConfigBody(ProxyManagerImpl proxyManager, APIDeleteUserProxyConfigMsg msg, JoinPoint joinPoint) {
        UserProxyConfigVO vo = proxyManager.dbf.findByUuid(msg.getUuid(), UserProxyConfigVO.class);
        // Deleting a uuid that does not exist is not an error: an event with no inventory is
        // published and nothing else happens.
        if (vo == null) {
            APIDeleteUserProxyConfigEvent event = new APIDeleteUserProxyConfigEvent(msg.getId());
            proxyManager.bus.publish(event);
            return;
        }

        List<String> resourceUuids = Q.New(UserProxyConfigResourceRefVO.class)
                .select(UserProxyConfigResourceRefVO_.resourceUuid)
                .eq(UserProxyConfigResourceRefVO_.proxyUuid, vo.getUuid())
                .listValues();

        // Linked resources are told with a null inventory, which the extension point defines as
        // deletion, and this happens while the config row still exists.
        for (String resourceUuid : resourceUuids) {
            CollectionUtils.safeForEach(proxyManager.pluginRegistry.getExtensionList(ProxyResourceExtensionPoint.class), new ForEachFunction<ProxyResourceExtensionPoint>() {
                @Override
                public void run(ProxyResourceExtensionPoint ext) {
                    ext.afterConfigUpdated(null, resourceUuid);
                }
            });
        }

        // The config row is removed only after all extensions have been notified.
        proxyManager.dbf.remove(vo);

        APIDeleteUserProxyConfigEvent event = new APIDeleteUserProxyConfigEvent(msg.getId());
        proxyManager.bus.publish(event);
    }

    static final void createUserProxyConfigBody(ProxyManagerImpl proxyManager, APICreateUserProxyConfigMsg msg, JoinPoint joinPoint) {
        UserProxyConfigVO vo = new UserProxyConfigVO();
        // A caller-supplied resourceUuid becomes the config's uuid; without one, Platform.getUuid
        // generates a new uuid.
        if (msg.getResourceUuid() != null) {
            vo.setUuid(msg.getResourceUuid());
        } else {
            vo.setUuid(Platform.getUuid());
        }
        // Unlike update, every field is copied as given, nulls included.
        vo.setEnabled(msg.getIsEnabled());
        vo.setProxyType(msg.getProxyType());
        vo.setProxyHost(msg.getProxyHost());
        vo.setProxyPort(msg.getProxyPort());
        vo.setProxyUsername(msg.getProxyUsername());
        vo.setProxyPassword(msg.getProxyPassword());
        vo.setProxyProtocolVersion(msg.getProxyProtocolVersion());
        vo.setNoProxy(msg.getNoProxy());
        vo.setUseSsl(msg.getUseSsl());

        // The config is owned by the account of the session that sent the request.
        vo.setAccountUuid(msg.getSession().getAccountUuid());

        // No extension is notified on create; notification happens only on add, update and delete.
        vo = proxyManager.dbf.persist(vo);

        APICreateUserProxyConfigEvent event = new APICreateUserProxyConfigEvent(msg.getId());
        event.setInventory(UserProxyConfigInventory.valueOf(vo));
        proxyManager.bus.publish(event);
    }

    /**
     * Builds one method-execution static part for each handle overload, told apart by its message
     * parameter type; the factory's file name and class are what these parts report as their
     * source.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ProxyManagerImpl.java", ProxyManagerImpl.class);
        addProxyJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "handle", "org.fenlario.proxy.ProxyManagerImpl", "org.fenlario.proxy.APIAddProxyToResourceMsg", "msg", "", "void"), 62);
        updateProxyJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "handle", "org.fenlario.proxy.ProxyManagerImpl", "org.fenlario.proxy.APIUpdateUserProxyConfigMsg", "msg", "", "void"), 92);
        deleteProxyJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "handle", "org.fenlario.proxy.ProxyManagerImpl", "org.fenlario.proxy.APIDeleteUserProxyConfigMsg", "msg", "", "void"), 147);
        createProxyJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("2", "handle", "org.fenlario.proxy.ProxyManagerImpl", "org.fenlario.proxy.APICreateUserProxyConfigMsg", "msg", "", "void"), 174);
    }
}
