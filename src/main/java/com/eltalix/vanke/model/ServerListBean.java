/*
 * Holds one page of server results of any BaseModel subtype, together with paging counters.
 */
package com.eltalix.vanke.model;

import java.util.List;

import net.gtr.framework.rx.model.BaseModel;

public class ServerListBean<T extends BaseModel> extends BaseModel {

    public List<T> list;
    public int pageRow;
    public int startPage;
    public int totalRow;

    public List<T> getList() {
        return list;
    }

    public int getTotalRow() {
        return totalRow;
    }

    /**
     * Fills the bean from a local list, with pageRow 100, startPage 0 and totalRow equal to
     * list.size(). A null list throws NullPointerException.
     */
    public void testInit(List<T> list) {
        this.list = list;
        this.pageRow = 100;
        this.startPage = 0;
        this.totalRow = list.size();
    }
}
