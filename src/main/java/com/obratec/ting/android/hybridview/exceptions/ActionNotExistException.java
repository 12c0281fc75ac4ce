/*
 * Checked exception that keeps the provider and action that could not be resolved and exposes them
 * through getters and in its message.
 */
package com.obratec.ting.android.hybridview.exceptions;

public class ActionNotExistException extends Exception {

    private String action;

    private String provider;

    public ActionNotExistException(String provider, String action) {
        // The positional format puts the provider first, so ("common", "config") gives "No
        // suitable service: common, config", and a null prints as "null".
        super(String.format("No suitable service: %1$s, %2$s", provider, action));
        this.action = action;
        this.provider = provider;
    }

    public String getAction() {
        return action;
    }

    public String getProvider() {
        return provider;
    }
}
