package com.heytap.cloudkit.libpay.upgrade.http.response;

import androidx.annotation.Keep;

/**
 * All space products with the benefits of each membership level.
 */
@Keep
public class CloudSpaceProductResponse extends SpaceProductBaseInfo {

    /**
     * One membership level's benefits, shown as one column of the benefits list.
     */
    @Keep
    public static class IdentityDescVO {
        private String identity;
        private String space;
        private String share;
        private String recovery;
        private String price;
        private boolean selected;

        public String getIdentity() {
            return identity;
        }

        public String getSpace() {
            return space;
        }

        public String getShare() {
            return share;
        }

        public String getRecovery() {
            return recovery;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
