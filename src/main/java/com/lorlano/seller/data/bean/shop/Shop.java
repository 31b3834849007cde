package com.lorlano.seller.data.bean.shop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shop pictures to submit: the logo and the paper (qualification) pictures.
 */
public class Shop {

    public String shopLogo;

    public List<String> papers = new ArrayList<>();

    /**
     * Same keys as the upload: shop_main_pic as in RegisterInfo, then paper_pic0, paper_pic1 and
     * so on in list order.
     */
    public Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        params.put("shop_main_pic", shopLogo);
        for (int i = 0; i < papers.size(); i++) {
            params.put("paper_pic" + i, papers.get(i));
        }
        return params;
    }
}
