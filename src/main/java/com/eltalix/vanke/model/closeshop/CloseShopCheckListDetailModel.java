/*
 * Check-list row with a pass flag and a section string. getItemType always returns 0, so every
 * item shares one view type.
 */
package com.eltalix.vanke.model.closeshop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.gtr.framework.rx.model.BaseModel;

public class CloseShopCheckListDetailModel extends BaseModel implements MultiItemEntity {
    public boolean isPass;
    public String section;

    public String getSection() {
        return section;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setSection(String section) {
        this.section = section;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
