// Stand-in for Fabric's Kit (no registry here serves it): a service that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
