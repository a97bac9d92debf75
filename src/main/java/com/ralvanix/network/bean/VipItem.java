/*
 * Plan record for the membership list. All prices are kept as display strings, not numbers, and
 * every field is set once in the constructor with no setters.
 */
package com.ralvanix.network.bean;

public class VipItem {
    private int itemIndex;
    private String vipType;
    private String price;
    private String serviceDiscountPrice;
    private String originalPrice;
    private String uPrice;
    private String discount;
    private boolean isSuperVip;

    /**
     * Arguments are positional in field order, so swapping the adjacent price strings still
     * compiles but shows the wrong prices.
     */
    public VipItem(int itemIndex,String vipType,String price,String serviceDiscountPrice,String originalPrice,String uPrice,
                   String discount,boolean isSuperVip) {
        this.itemIndex = itemIndex;
        this.vipType = vipType;
        this.price = price;
        this.serviceDiscountPrice = serviceDiscountPrice;
        this.originalPrice = originalPrice;
        this.uPrice = uPrice;
        this.discount = discount;
        this.isSuperVip = isSuperVip;
    }

    public String getVipType() {
        return vipType;
    }


    public String getPrice() {
        return price;
    }


    public String getOriginalPrice() {
        return originalPrice;
    }


    public String getDiscount() {
        return discount;
    }


    public boolean isSuperVip() {
        return isSuperVip;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public String getuPrice() {
        return uPrice;
    }

    /**
     * VipAdapter shows this as the selling price when the event flag is on, and compares it with
     * getPrice by string equality.
     */
    public String getServiceDiscountPrice() {
        return serviceDiscountPrice;
    }
}
