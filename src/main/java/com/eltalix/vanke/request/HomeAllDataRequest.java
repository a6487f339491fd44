/*
 * Holds the parameters for a home data query and turns them into a JSON request body with Gson.
 * Gson writes each public field under its own name, so renaming a field changes the key that is
 * sent. A default Gson instance leaves out fields that are null, so unset values are simply absent
 * from the JSON.
 */
package com.eltalix.vanke.request;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import net.gtr.framework.rx.request.CernoHttpCommonRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * describe : 请求数据
 */
public class HomeAllDataRequest extends CernoHttpCommonRequest implements Serializable {

    public String date;
    public List<String> codePrefixs;
    public String pidSubjectCatalogId;
    public Integer projectId;
    public Integer subjectCatalogId;
    public String subjectCatalogName;
    public String floor;

    public List<String> getCodePrefixs() {
        return codePrefixs;
    }

    public String getDate() {
        return date;
    }

    public String getFloor() {
        return floor;
    }

    public String getPidSubjectCatalogId() {
        return pidSubjectCatalogId;
    }

    /**
     * Callers must set projectId first, because unboxing the Integer to int throws
     * NullPointerException while the field is null.
     */
    public int getProjectId() {
        return projectId;
    }

    public Integer getSubjectCatalogId() {
        return subjectCatalogId;
    }

    public String getSubjectCatalogName() {
        return subjectCatalogName;
    }

    public void setCodePrefixs(List<String> codePrefixs) {
        this.codePrefixs = codePrefixs;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setPidSubjectCatalogId(String pidSubjectCatalogId) {
        this.pidSubjectCatalogId = pidSubjectCatalogId;
    }

    /**
     * When the argument's static type is Integer, this overload is chosen, so it can store null.
     */
    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    /**
     * Autoboxes the int into the same projectId field as the Integer overload.
     */
    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setSubjectCatalogId(Integer subjectCatalogId) {
        this.subjectCatalogId = subjectCatalogId;
    }

    public void setSubjectCatalogName(String subjectCatalogName) {
        this.subjectCatalogName = subjectCatalogName;
    }

    @Override
    public RequestBody toRequestBody() {
        // Builds a new Gson on each call and serialises this whole object into a UTF-8 JSON body.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Gson gson = new Gson();
        //请求主体
        RequestBody requestBody = RequestBody.create(mediaType, gson.toJson(this));
        return requestBody;

    }
}
