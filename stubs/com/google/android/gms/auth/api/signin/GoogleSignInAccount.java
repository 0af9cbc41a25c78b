// Stand-in for Google Sign-In's GoogleSignInAccount: the account that whoever answers the sign-in
// intent chose, carried in the result intent.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Serializable with a public constructor, unlike the library's class, which is Parcelable and has
 * none.
 */
public class GoogleSignInAccount implements Serializable {
    private final String id, email, displayName, givenName, familyName, photoUrl;
    private final LinkedHashSet<Scope> grantedScopes;

    public GoogleSignInAccount(String id, String email, String displayName, String givenName,
                               String familyName, String photoUrl, Scope... grantedScopes) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
        this.grantedScopes = new LinkedHashSet<>(Arrays.asList(grantedScopes));
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
