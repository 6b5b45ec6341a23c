/*
 * Request body combining identity, kit and stream parts, all built in the constructor from a
 * stream id.
 */
package com.drarino.gboard;

import android.support.annotation.Keep;

@Keep
public final class KapiRequestBody {
    private final IdentityRequestBody identity;
    private final KitRequestBody kit;
    private final StreamRequestBody stream;

    /**
     * Each instance builds a new KitRequestBody, so its id comes from a separate generateGuid
     * call.
     */
    public KapiRequestBody(String streamId) {
        this.identity = new IdentityRequestBody();
        this.kit = new KitRequestBody();
        this.stream = new StreamRequestBody(streamId);
    }

    public final IdentityRequestBody getIdentity() {
        return this.identity;
    }

    public final KitRequestBody getKit() {
        return this.kit;
    }

    public final StreamRequestBody getStream() {
        return this.stream;
    }
}
