package com.drarino.appkit.infra;

/**
 * An object that can be used in keyword matching.
 */
public abstract class EmRecognizableKeyword {
}
