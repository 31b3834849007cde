/*
 * Plain data holder pairing an id with a nature name.
 */
package com.lorlano.seller.data.bean.shop;

public class ShopNature {

    public int id;

    public String natureName;
}
