package com.eltalix.vanke.model;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 测试用类
 */
public class TestAdapterModel extends BaseModel {
}
