/*
 * Abstracts reading the current time in milliseconds so callers can swap the source.
 */
package com.drarino.appkit.infra;

public abstract interface TimeProvider {
    public abstract long getNowMs();
}
