/*
 * Carries one search keyword, kw, which holds a fixed default string until setKw replaces it.
 */
package com.eltalix.vanke.model;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 搜索相关
 */
public class SearchRelevancyModel extends BaseModel {

    public String kw = "帅哥如我";

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }
}
