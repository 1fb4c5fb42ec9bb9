package org.fenlario.header.query;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.APIMessage;

// Stand-in for the server's query message: conditions written field=value, all of which apply.
public abstract class APIQueryMessage extends APIMessage {
    private List<String> conditions = new ArrayList<>();

    public List<String> getConditions() {
        return conditions;
    }
}
