// Stand-in for Google Play services' Scope: one OAuth scope that an account has granted.
package com.google.android.gms.common.api;

import java.io.Serializable;

/**
 * Lacks the library's URI-based equals.
 */
public class Scope implements Serializable {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() {
        return scopeUri;
    }
}
