/*
 * A TriggerParser with nothing added, so it parses the given trigger JSON the same way.
 */
package com.drarino.appkit.infra;

import com.google.gson.JsonObject;

class ParsedTrigger extends TriggerParser {
    ParsedTrigger(JsonObject json) {
        super(json);
    }
}
