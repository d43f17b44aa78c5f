/*
 * Pairs a String key with an Android Uri. Both are set in the constructor and can be replaced
 * later through the setters, with no check on either value.
 */
package com.minevia.model;

import android.net.Uri;

public class ImageNameKey {

    String key;
    Uri imangUri;

    public ImageNameKey(String key, Uri imangUri) {
        this.key = key;
        this.imangUri = imangUri;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Uri getImangUri() {
        return imangUri;
    }

    public void setImangUri(Uri imangUri) {
        this.imangUri = imangUri;
    }
}
