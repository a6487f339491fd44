/*
 * Two home scopes, all (code 0) and single (code 1), each with a Chinese label.
 */
package com.eltalix.vanke.enums;

public enum HomeStatusEnum {

    TOTAL("全部", 0),
    SINGLE("单个", 1),
    ;

    public String name;
    public int code;

    HomeStatusEnum(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
