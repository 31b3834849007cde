package com.lorlano.seller.data.bean.register;

/**
 * One uploaded file: the part name it was sent under and its server URL.
 */
public class ImageUrl {

    private String name;

    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
