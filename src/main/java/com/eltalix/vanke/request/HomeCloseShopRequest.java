/*
 * Builds a paged request filtered by a list of status strings, sent as a JSON body that Gson
 * creates from pageNumber, pageSize and status.
 */
package com.eltalix.vanke.request;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeCloseShopRequest extends CernoHttpCommonRequest implements Serializable {



    public List<String> status;

    /**
     * Primitive ints are always serialised, so unset paging values are sent as 0, while a null
     * status list is left out.
     */
    public int pageNumber;
    public int pageSize;

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    @Override
    public RequestBody toRequestBody() {
        // Builds a new Gson on each call and writes this object as the UTF-8 JSON body.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        //请求主体
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(this));
        return requestBody;

    }
}
