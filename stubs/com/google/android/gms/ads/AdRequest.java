// Stand-in for Google Mobile Ads' AdRequest and its Builder: a request carrying nothing the stand-in ads need.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Ignores the id; Google Mobile Ads marks requests from that device as test requests.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
