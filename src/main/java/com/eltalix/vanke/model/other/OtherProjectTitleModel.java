package com.eltalix.vanke.model.other;

import net.gtr.framework.rx.model.BaseModel;

/**
 * 其它项目标题 model
 */
public class OtherProjectTitleModel extends BaseModel {
}
