/*
 * Plain holder for invoice details (type, name, paid amount and service tariff) with getters and
 * setters and no validation.
 */
package com.lorlano.seller.data.bean;

public class Invoice {

    //1电子发票 2 纸质发票
    private static final int TYPE_ELECT = 1;
    private static final int TYPE_PAPER = 2;

    /**
     * Compared against TYPE_ELECT (1) by isElectInvoice; setInvoiceType accepts any int.
     */
    private int invoiceType;
    private String name;
    private float payPrice;
    private float serviceTariff;


    public int getInvoiceType() {
        return invoiceType;
    }

    public String getName() {
        return name;
    }

    public float getPayPrice() {
        return payPrice;
    }

    public float getServiceTariff() {
        return serviceTariff;
    }


    /**
     * Any invoiceType other than 1, including the default 0 of an unset field, counts as not
     * electronic.
     */
    public boolean isElectInvoice() {
        return invoiceType == TYPE_ELECT;
    }


    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public void setServiceTariff(float serviceTariff) {
        this.serviceTariff = serviceTariff;
    }

}
