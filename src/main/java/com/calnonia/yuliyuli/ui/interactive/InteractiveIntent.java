/*
 * Abstract root for interactive-screen intents; it has no members of its own.
 */
package com.calnonia.yuliyuli.ui.interactive;

public abstract class InteractiveIntent {
}
