/*
 * Models a storage-plan catalog: a top-level object with a product list, renew and upgrade URLs
 * and three tip blocks, plus nested types for each product group and each purchasable product.
 * Like the other response types, it has only getters and a few setters, so the fields are filled
 * reflectively. Two methods contain logic beyond field access: getSelectedProductVO picks a group
 * by quota, and ProductInfo.getDisplayPayPrice turns a price stored in hundredths into a
 * locale-formatted string. getDisplayPayPrice relies on getPayPrice choosing between the list
 * price and a discount price.
 */
package com.heytap.cloudkit.libpay.upgrade.http.response;

import android.content.Context;

import androidx.annotation.Keep;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

@Keep
public class SpaceProductBaseInfo {

    private Boolean hasProduct;
    private PayInfo payInfo;
    private List<ProductVO> productList;
    private String renewUrl;
    private String upgradeUrl;
    private TipsVO tips;
    private TipsVO convertTips;
    private TipsVO cancelTips;

    @Keep
    public static class CornerMark {
        /**
         * Defaults to false, so a corner mark stays hidden when the data leaves this out.
         */
        private Boolean showCornerMark = false;
        private String  cornerMarkName;

        public CornerMark() {
        }

        public String getCornerMarkName() {
            return cornerMarkName;
        }

        public Boolean getShowCornerMark() {
            return showCornerMark;
        }
    }

    @Keep
    public static class DetailsMark {
        /**
         * Defaults to false, so the details mark stays hidden unless the data sets it.
         */
        private Boolean showDetailsMark = false;
        private String  detailsMarkName;
        public DetailsMark() {
        }

        public String getDetailsMarkName() {
            return detailsMarkName;
        }

        public Boolean getShowDetailsMark() {
            return showDetailsMark;
        }
    }

    @Keep
    public static class ExtendInfo {
        private Integer fragmentNumber;
        public ExtendInfo() {
        }

        public Integer getFragmentNumber() {
            return fragmentNumber;
        }
    }

    @Keep
    public static class PayInfo {
        private String payChannel;

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }
    }

    @Keep
    public static class ProductActivityInfo {
        private Integer      rate;
        private Integer      discountPrice;
        private String       discountType;
        private String       activityId;
        private Boolean      saleActivity;
        /**
         * Defaults to false, not null, when the incoming data omits it.
         */
        private Boolean      discountForCoupon = false;
        private CornerMark   cornerMarkInfo;
        private DetailsMark  detailsMarkInfo;
        private ExtendInfo   extendInfo;

        public ProductActivityInfo() {
        }

        public String getActivityId() {
            return activityId;
        }

        public CornerMark getCornerMarkInfo() {
            return cornerMarkInfo;
        }

        public DetailsMark getDetailsMarkInfo() {
            return detailsMarkInfo;
        }

        public Boolean getDiscountForCoupon() {
            return discountForCoupon;
        }

        public Integer getDiscountPrice() {
            return discountPrice;
        }

        public String getDiscountType() {
            return discountType;
        }

        public ExtendInfo getExtendInfo() {
            return extendInfo;
        }

        public Integer getRate() {
            return rate;
        }

        public Boolean getSaleActivity() {
            return saleActivity;
        }
    }

    @Keep
    public static class ProductConvertInfo {
        private Long    convertDays;
        private Boolean refund = false;
        public ProductConvertInfo() {
        }

        public Long getConvertDays() {
            return convertDays;
        }

        public Boolean getRefund() {
            return refund;
        }
    }

    @Keep
    public static class ProductDescribe {
        private String  head;
        private String  subTitle;
        private String  bottom;
        private String  extraBottom;
        private String  desc;
        private String  remark;
        private String  convertTitle;
        private String  payTitle;
        public ProductDescribe() {
        }

        public String getBottom() {
            return bottom;
        }

        public String getConvertTitle() {
            return convertTitle;
        }

        public String getDesc() {
            return desc;
        }

        public String getExtraBottom() {
            return extraBottom;
        }

        public String getHead() {
            return head;
        }

        public String getPayTitle() {
            return payTitle;
        }

        public String getRemark() {
            return remark;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }

    /**
     * Describes one purchasable option; price and discountPrice are whole numbers that
     * getDisplayPayPrice divides by 100 for display.
     */
    @Keep
    public static class ProductInfo {
        private String              productId;
        private Integer             price;
        private String              currency;
        private String              country;
        private Boolean             renew;
        private Long                quota;
        private Integer             duration;
        private String              currencySymbol;
        /**
         * Defaults to false, so getPayPrice uses the list price unless the data marks a discount.
         */
        private Boolean             hasDiscount = false;
        private Integer             renewType;
        private List<String>        supportChannel;
        private ProductDescribe     productDescribe;
        private ProductActivityInfo productActivityInfo;
        private ProductConvertInfo  productConvertInfo;

        /**
         * Builds a DecimalFormat with the symbols of the context's configured locale, so the
         * decimal separator follows the device settings: 19.9 with pattern "0.0" prints as "19,9"
         * where a comma is the separator.
         */
        private String formatLocaleNumber(Context context, double num, String format) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(context.getResources().getConfiguration().locale);
            DecimalFormat df = new DecimalFormat(format, symbols);
            return df.format(num);
        }

        public String getCountry() {
            return country;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        /**
         * Divides the pay price by 100 as a float, then strips a trailing ".0" or trailing zeros
         * and picks a pattern that keeps the decimals that remain. Example: 1000 gives "10.0",
         * stripped to "10", pattern "0"; 1990 gives "19.9", pattern "0.0"; 1999 gives "19.99",
         * pattern "0.00". getPayPrice must be non-null, because it is unboxed here.
         */
        public String getDisplayPayPrice(Context context) {
            String priceString = String.valueOf(getPayPrice() * 1.0f / 100).replaceAll("\\.?0+$", "");
            try {
                String pattern;
                // Counts the digits after the point so the output never shows more or fewer
                // decimals than the stripped string.
                if (!priceString.contains(".")) {
                    pattern = "0";
                } else if (priceString.length() - priceString.indexOf(".") - 1 == 1) {
                    pattern = "0.0";
                } else {
                    pattern = "0.00";
                }
                return formatLocaleNumber(context, Double.parseDouble(priceString), pattern);
            } catch (NumberFormatException exception) {
                // If the stripped string cannot be parsed back to a number, it is shown
                // unformatted instead of failing.
                return priceString;
            }
        }

        public Integer getDuration() {
            return duration;
        }

        public Boolean getHasDiscount() {
            return hasDiscount;
        }

        /**
         * Returns the activity's discountPrice only when hasDiscount is true and activity info
         * exists; otherwise returns the list price. The discount price may itself be null. A null
         * hasDiscount would fail on unboxing.
         */
        public Integer getPayPrice() {
            if (hasDiscount && getProductActivityInfo() != null) {
                return getProductActivityInfo().discountPrice;
            }
            return price;
        }

        public Integer getPrice() {
            return price;
        }

        public ProductActivityInfo getProductActivityInfo() {
            return productActivityInfo;
        }

        public ProductConvertInfo getProductConvertInfo() {
            return productConvertInfo;
        }

        public ProductDescribe getProductDescribe() {
            return productDescribe;
        }

        public String getProductId() {
            return productId;
        }

        public Long getQuota() {
            return quota;
        }

        public Boolean getRenew() {
            return renew;
        }

        public Integer getRenewType() {
            return renewType;
        }

        public List<String> getSupportChannel() {
            return supportChannel;
        }
    }

    @Keep
    public static class ProductVO {
        private Long            quota;
        private String          productPrivilege;
        private String          name;
        private List<String>    desc;
        private List<ProductInfo> productInfoList;

        public List<String> getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public List<ProductInfo> getProductInfoList() {
            return productInfoList;
        }

        public String getProductPrivilege() {
            return productPrivilege;
        }

        public Long getQuota() {
            return quota;
        }
    }

    @Keep
    public static class TipsVO {
        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }

    public SpaceProductBaseInfo() {

    }

    public TipsVO getCancelTips() {
        return cancelTips;
    }

    public TipsVO getConvertTips() {
        return convertTips;
    }

    public Boolean getHasProduct() {
        return hasProduct;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public List<ProductVO> getProductList() {
        // Never returns null: a missing list becomes a new empty list. Adding to that empty list
        // does not change this object.
        return productList == null ? new ArrayList<ProductVO>() : productList ;
    }

    public String getRenewUrl() {
        return renewUrl;
    }

    /**
     * Returns the first group whose quota equals renewQuota, falls back to the first group when
     * none matches, and returns null only for an empty list. Example: quotas [50, 200] with
     * renewQuota 200 returns index 1, and renewQuota 100 returns index 0. Every group's quota must
     * be non-null, since the comparison unboxes it.
     */
    public ProductVO getSelectedProductVO(long renewQuota) {
        if (getProductList().isEmpty()) {
            return null;
        }
        int selectedProductIndex = 0;
        for (int i = 0; i < getProductList().size(); i++) {
            if (getProductList().get(i).getQuota() == renewQuota) {
                selectedProductIndex = i;
                break;
            }
        }
        return getProductList().get(selectedProductIndex);
    }

    public TipsVO getTips() {
        return tips;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setRenewUrl(String renewUrl) {
        this.renewUrl = renewUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }
}
