package com.jaltevex.o3tv.bean;

import java.util.List;

/**
 * One main menu entry; shares most fields with SubMenu and nests its children in SubMenus.
 */
public class MenuRoot {
    public String MenuType; //菜单类型（单据 报表 网页）
    public String NAME; //菜单名称
    public String FIMAGE; //配图
    public String KEY; //标识
    public String ID; //ID
    public String FASNAME; //自动定位单据雅典娜字段
    public String PrgType;
    public String FWEBBILL; //网页单据代码
    public List<SubMenu> SubMenus; //子菜单
}
