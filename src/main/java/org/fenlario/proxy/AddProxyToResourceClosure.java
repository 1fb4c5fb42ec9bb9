/*
 * Wraps an add-proxy-to-resource request as an around closure, so the advice it is given to can
 * call ProxyManagerImpl.addProxyToResourceBody.
 */
package org.fenlario.proxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddProxyToResourceClosure extends AroundClosure {
    public AddProxyToResourceClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state slots are positional (manager, message, join point) and must match the array
        // built in ProxyManagerImpl.handle; the args parameter is ignored.
        ProxyManagerImpl proxyManager = (ProxyManagerImpl) state[0];
        APIAddProxyToResourceMsg msg = (APIAddProxyToResourceMsg) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ProxyManagerImpl.addProxyToResourceBody(proxyManager, msg, joinPoint);
        return null;
    }
}
