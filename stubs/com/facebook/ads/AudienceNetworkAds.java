// Stand-in for Facebook Audience Network: initialising reports that no ad network is in this build.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static boolean isInitialized(Context context) { return initialized; }

    public static InitSettingsBuilder buildInitSettings(Context context) { return new InitSettingsBuilder(); }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Always reports failure, at once, yet still marks isInitialized true; the real SDK
         * reports success when initialisation works.
         */
        public void initialize() {
            initialized = true;
            if (listener != null) listener.onInitialized(new InitResult() {
                @Override public boolean isSuccess() { return false; }

                @Override public String getMessage() { return "Audience Network is not part of this build"; }
            });
        }
    }
}
