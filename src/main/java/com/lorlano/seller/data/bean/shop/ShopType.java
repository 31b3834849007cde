/*
 * Plain data holder pairing a type id with its type name.
 */
package com.lorlano.seller.data.bean.shop;

public class ShopType {

    public int typeId;

    public String typeName;
}
