package com.drarino.appkit.infra;

import com.google.a.o;

/**
 * Adds nothing to TriggerParser; construction parses the JSON the same way.
 */
class ParsedTrigger extends TriggerParser {
    ParsedTrigger(o json) {
        super(json);
    }
}
