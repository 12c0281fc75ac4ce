/*
 * Plain public-field holder for the verification reply, with no logic.
 */
package com.obratec.ting.android.hybridview.model;

/**
 * The server's answer to a JS API verification: ret 0 grants the list, otherwise msg says why not.
 */
public class AuthorizedResult {
    public long ret;
    public String msg;
}
