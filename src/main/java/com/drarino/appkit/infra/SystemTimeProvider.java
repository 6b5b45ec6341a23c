/*
 * Supplies wall-clock milliseconds through TimeProvider as one shared instance with a private
 * constructor.
 */
package com.drarino.appkit.infra;

public final class SystemTimeProvider implements TimeProvider
{
    public static final SystemTimeProvider INSTANCE = new SystemTimeProvider();

    private SystemTimeProvider() {}

    @Override
    public long getNowMs()
    {
        return System.currentTimeMillis();
    }
}
