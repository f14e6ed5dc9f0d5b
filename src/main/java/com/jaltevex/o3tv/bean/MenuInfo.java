/*
 * Wraps the top-level list of MenuRoot entries that make up the main menu.
 */
package com.jaltevex.o3tv.bean;

import java.util.List;

public class MenuInfo {
    public List<MenuRoot> MainMenu; //主菜单
}
