/*
 * Fetches the user's menu tree and keeps only dashboard entries, posting them to menuInfoMLD. The
 * request goes through sendRequestAccessError with a reflective handle to getAllMenu itself. On an
 * access error the base class logs in again and then calls getAllMenu with a counter one lower.
 */
package com.jaltevex.o3tv.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jaltevex.o3tv.bean.MenuInfo;
import com.jaltevex.o3tv.bean.MenuRoot;
import com.jaltevex.o3tv.bean.SubMenu;
import com.jaltevex.o3tv.repository.MenuRepository;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MenuViewModule extends BaseViewModel {
    private final MutableLiveData<List<SubMenu>> menuInfoMLD = new MutableLiveData<>();


    public void getAllMenu(final Context context, final int accessErrorTimes) {
        final Class<? extends BaseViewModel> viewModelClass = this.getClass();
        // getMethod searches only the runtime class's own declarations, so a subclass that does
        // not redeclare getAllMenu gets null and no replay after re-login.
        final Method methodGetAllMenu = getMethod(viewModelClass, "getAllMenu", Context.class, int.class);
        sendRequestAccessError(MenuRepository.class,
                (code, response, msg, success) -> {
                    // Parse errors are swallowed and fall through to the generic failure message
                    // that carries the raw response.
                    MenuInfo menuInfo = null;
                    try {
                        menuInfo = new Gson().fromJson(response, MenuInfo.class);
                    } catch (JsonSyntaxException ignored) {
                    }
                    if (menuInfo != null && menuInfo.MainMenu != null) {
                        if (menuInfo.MainMenu.size() > 0) {
                            //筛选看板菜单
                            List<SubMenu> allKbMenu = new ArrayList<>();
                            for (MenuRoot item : menuInfo.MainMenu) {
                                if (item.SubMenus != null && item.SubMenus.size() > 0) {
                                    for (SubMenu menu : item.SubMenus) {
                                        // A menu counts only when PrgType is "4" and FWEBBILL
                                        // starts with "AUTO"; e.g. PrgType "4" with FWEBBILL
                                        // "BILL01" is skipped.
                                        if ("4".equals(menu.PrgType) && !TextUtils.isEmpty(menu.FWEBBILL) && menu.FWEBBILL.startsWith("AUTO"))
                                            allKbMenu.add(menu);
                                    }
                                }
                            }
                            // An empty filter result is reported as a missing dashboard permission
                            // instead of posting an empty list.
                            if (allKbMenu.size() > 0)
                                menuInfoMLD.postValue(allKbMenu);
                            else
                                success.error(code, "当前用户没有看板菜单权限");
                        } else {
                            success.error(code, "当前用户没有菜单权限");
                        }
                    } else {
                        success.error(code, "客户端解析看板菜单列表失败" + response);
                    }
                }
                , context, methodGetAllMenu, null, accessErrorTimes);
    }

    public MutableLiveData<List<SubMenu>> getMenuInfoMLD() {
        return menuInfoMLD;
    }

}
