// Stand-in for Google Mobile Ads' AdRequest: an ad request with no targeting options.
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
