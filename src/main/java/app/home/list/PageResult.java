/*
 * Holds one page of a response as mapped by Gson. Each field also accepts alternate JSON keys, so
 * payloads that use data, totalRow or advert, or data_dim bind to the same fields.
 */
package app.home.list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import net.gtr.framework.rx.model.BaseModel;

public class PageResult<T extends BaseModel> {
    @SerializedName(value = "list", alternate = {"data"}) public java.util.List<T> list = new ArrayList();
    /**
     * Stays 0 when the JSON has no matching key.
     */
    @SerializedName(value = "total", alternate = {"totalRow", "advert"}) public int total;
    @SerializedName(value = "banner", alternate = {"data_dim"}) public Object banner;

    public Object getBanner() {
        return banner;
    }

    /**
     * Never returns null: a null list is replaced by an empty one, so the presenters' isEmpty()
     * calls need no null check.
     */
    public java.util.List<T> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(java.util.List<T> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
