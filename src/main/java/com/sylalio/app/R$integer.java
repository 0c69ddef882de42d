/*
 * Holds one static integer constant, named as a resource identifier.
 */
package com.sylalio.app;

public final class R$integer {

    /**
     * Compile-time constant, so any code that uses it copies in the value.
     */
    public static final int abs__max_action_buttons = 0x7f0c0000;
}
