package org.fenlario.core.cloudbus;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.fenlario.core.Platform;
import org.fenlario.header.AbstractService;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.other.APIAuditor;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * Stand-in for the server's message bus. Each serviceConfig/*.properties on the class path maps API message classes
 * to the id of the service that handles them; the bus delivers a message there, in the caller's thread, and hands
 * the published event back to the caller.
 */
public class CloudBus {
    private static final Logger logger = Logger.getLogger(CloudBus.class.getName());

    private final Properties routes = new Properties();
    private final Map<String, AbstractService> services = new ConcurrentHashMap<>();
    private final Map<String, APIMessage> waiting = new ConcurrentHashMap<>();
    private final Map<String, APIEvent> replies = new ConcurrentHashMap<>();

    public CloudBus() throws IOException {
        for (Resource r : new PathMatchingResourcePatternResolver().getResources("classpath*:serviceConfig/*.properties")) {
            routes.putAll(PropertiesLoaderUtils.loadProperties(r));
        }
    }

    public void registerService(AbstractService service) {
        services.put(service.getId(), service);
    }

    public String makeLocalServiceId(String serviceId) {
        return serviceId;
    }

    /**
     * Delivers the message to its service and returns the event published for it. A handler's exception becomes
     * a failed event.
     */
    public APIEvent call(APIMessage msg) {
        waiting.put(msg.getId(), msg);
        try {
            AbstractService service = services.get(routes.getProperty(msg.getClass().getName(), ""));
            if (service == null) {
                throw new OperationFailureException(Platform.operr("no service handles %s", msg.getClass().getName()));
            }
            service.handleMessage(msg);
        } catch (RuntimeException e) {
            APIEvent failure = new APIEvent(msg.getId());
            failure.setError(e instanceof OperationFailureException ? ((OperationFailureException) e).getErrorCode() : new ErrorCode(e.toString()));
            publish(failure);
        }
        APIEvent reply = replies.remove(msg.getId());
        if (reply == null) {
            waiting.remove(msg.getId());
            reply = new APIEvent(msg.getId());
            reply.setError(Platform.operr("%s published no event", msg.getClass().getName()));
        }
        return reply;
    }

    public void publish(APIEvent event) {
        APIMessage msg = waiting.remove(event.getApiId());
        if (msg == null) {
            return;
        }
        replies.put(event.getApiId(), event);
        if (msg instanceof APIAuditor) {
            APIAuditor.Result result = ((APIAuditor) msg).audit(msg, event);
            logger.info(String.format("audit %s: resource uuid [%s], type %s", msg.getClass().getSimpleName(), result.resourceUuid, result.resourceType.getSimpleName()));
        }
    }

    public void dealWithUnknownMessage(Message msg) {
        throw new OperationFailureException(Platform.operr("unknown message %s", msg.getClass().getName()));
    }
}
