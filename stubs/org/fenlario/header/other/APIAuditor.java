package org.fenlario.header.other;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;

// Stand-in for the server's audit hook: the bus calls audit() once an API's event is published, and logs the result.
public interface APIAuditor {
    Result audit(APIMessage msg, APIEvent rsp);

    class Result {
        public final String resourceUuid;
        public final Class<?> resourceType;

        public Result(String resourceUuid, Class<?> resourceType) {
            this.resourceUuid = resourceUuid;
            this.resourceType = resourceType;
        }
    }
}
