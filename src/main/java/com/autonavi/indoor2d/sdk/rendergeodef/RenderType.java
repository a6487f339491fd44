package com.autonavi.indoor2d.sdk.rendergeodef;

/**
 * 渲染类型定义
 */
public enum RenderType
{
	//枚举渲染类型定义
	NONE(-1),//无类型,初始类型
	BUILDING(0),//建筑物
	FLOOR(1),//楼层
	FUNCAREA(2),//功能区域
	PUBPOINT(3);//公共点

	public int nCode;
	RenderType(int key)
	{
		nCode = key;
	}

	@Override
	public String toString()
	{
		// Shows the numeric code, not the constant name; name() gives that.
		return "枚举渲染类型："+nCode;
	}
}
