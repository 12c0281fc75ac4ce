/*
 * Plain public-field holder for a page config request; nothing here checks or fills in the fields.
 */
package com.obratec.ting.android.hybridview.model;

/**
 * What a page's config call asks the server to verify: its app key, the comma-joined JS API
 * list, the page URL and the signature fields.
 */
public class ConfigArgs {
    public String appKey;
    public String jsApiList;
    public String domain;
    public String signature;
    public long timestamp;
    public String nonce;
}
