package com.lorlano.seller.data.bean.shop;

/**
 * A preset consume content the seller can pick.
 */
public class ConContent {

    public String content;
}
