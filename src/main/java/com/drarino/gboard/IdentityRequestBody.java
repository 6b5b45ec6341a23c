/*
 * Gson request body that carries one constant app id, serialized under the key ap.
 */
package com.drarino.gboard;

import android.support.annotation.Keep;

@Keep
public final class IdentityRequestBody {
    @com.google.gson.annotations.SerializedName("ap")
    private final String appId = "YOUR_APP_ID";

    public final String getAppId() {
        return this.appId;
    }
}
