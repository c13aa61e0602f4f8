// Stand-in for the CSJ ad SDK's AdSlot: the settings of one ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * Every setter ignores its argument and build gives an empty slot, unlike the CSJ builder,
     * which keeps each setting for the request.
     */
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
