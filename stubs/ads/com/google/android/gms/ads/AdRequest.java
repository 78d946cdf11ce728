// Stand-in for the ads SDK's ad request (no registry here serves the SDK, and ads are not rebuilt):
// just the builder that Utils.loadBannerAd uses.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
