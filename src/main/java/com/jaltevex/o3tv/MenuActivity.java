/*
 * Shows the main menu grid and decides on every start whether the user is still logged in, using
 * values saved in the "data" preferences. When logged in, the REST client is pointed at the stored
 * host and both view models are asked to fetch the menu and version data; otherwise LoginActivity
 * is opened. Results come back through LiveData observers that are registered once in onCreate. A
 * menu list fills the grid, a newer version code opens an upgrade dialog, and an error message
 * from either model shows a dialog that leads to login. initBinding must run before initView and
 * initObserver, because both of those read the binding and its view models.
 */
package com.jaltevex.o3tv;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevex.o3tv.adapter.MenuAdapter;
import com.jaltevex.o3tv.bean.ResponseMsg;
import com.jaltevex.o3tv.databinding.ActivityMenuBinding;
import com.jaltevex.o3tv.dialog.UpgradeDialogFragment;
import com.jaltevex.o3tv.module.MenuViewModule;
import com.jaltevex.o3tv.module.VersionViewModule;
import com.jaltevex.o3tv.net.RestCreator;
import com.jaltevex.o3tv.net.app.ProjectInit;
import com.jaltevex.o3tv.util.AppVersionUtil;
import com.jaltevex.o3tv.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MenuActivity extends BaseActivity {
    private ActivityMenuBinding menuBinding;

    /**
     * Index of the item to mark as focused whenever a new menu list arrives; -1 means no item is
     * marked.
     */
    private int currentIndex = -1;
    private final int RC_PERMISSION = 1;
    /**
     * Request code checked in onActivityResult, where a RESULT_OK under it closes this activity.
     */
    public final int REQUEST_INSTALL = 2;

    /**
     * Holds the result of the most recent checkLogin call made in onStart.
     */
    private boolean startRequest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initView();
        initObserver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions();
        }
    }

    private boolean checkLogin() {
        List<String> keys = new ArrayList<>();
        keys.add("requestUrl");
        keys.add("pageUrl");
        keys.add("token");
        Map<String, String> loginInfo = SharedPreferencesUtil.getMapPrivate(this, "data", keys);
        String requestUrl = null;
        String pageUrl = null;
        String token = null;
        // A null map leaves all three values null, so isEmpty becomes true.
        if (loginInfo != null) {
            token = loginInfo.get("token");
            pageUrl = loginInfo.get("pageUrl");
            requestUrl = loginInfo.get("requestUrl");
        }
        boolean isEmpty = TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(requestUrl) || TextUtils.isEmpty(token);
        // Because of short-circuit evaluation, startsWith runs only after requestUrl is known to
        // be non-empty, so it is never called on null.
        boolean loggedIn = !isEmpty && requestUrl.startsWith("http://");
        if (loggedIn) {
            RestCreator.addHeader("Content-Type", "application/json");
            ProjectInit.init(getApplicationContext()).withApiHost(requestUrl).configure();
        }
        return loggedIn;
    }

    private void initBinding() {
        menuBinding = DataBindingUtil.setContentView(this, R.layout.activity_menu);
        // The providers are scoped to this activity, so the same view model instances are returned
        // across configuration changes.
        MenuViewModule menuModule = new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory()).get(MenuViewModule.class);
        menuBinding.setMenuModule(menuModule);

        VersionViewModule versionModule = new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory()).get(VersionViewModule.class);
        menuBinding.setVersionModule(versionModule);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void checkPermissions() {
        // The answer arrives in onRequestPermissionsResult under RC_PERMISSION.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RC_PERMISSION) {
            // One dialog is shown per denied entry. A cancelled request delivers empty arrays, and
            // then no dialog is shown.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    showMessageDialog("申请读写权限失败","用户已拒绝应用申请读写权限，可能导致应用部分功能无法使用！");
                }
            }
        }

    }

    private void initView() {
        menuBinding.menuLL.setOnClickListener(v -> localStartActivity(MenuActivity.this, LoginActivity.class));

        // The grid has five columns and vertical scrolling is disabled, so every row is laid out
        // in place. For example, 12 items form rows of 5, 5 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        menuBinding.menuRV.setLayoutManager(manager);
        menuBinding.menuRV.setNestedScrollingEnabled(false);
        menuBinding.menuRV.setHasFixedSize(true);
        // The adapter starts empty; the menu observer fills it once data arrives.
        MenuAdapter adapter = new MenuAdapter(new ArrayList<>(), this);
        // The tapped sub-menu is passed as the "subMenu" extra, which WebActivity reads to build
        // its page URL.
        adapter.setItemTextOnClick((subMenu, position) -> localStartActivity(MenuActivity.this, WebActivity.class, "subMenu", subMenu));
        menuBinding.menuRV.setAdapter(adapter);
    }

    private void initObserver() {
        menuBinding.getMenuModule().getMenuInfoMLD().observe(this, menuDataList -> {
            if (currentIndex >= 0) {
                // currentIndex must be below the list size, or get throws.
                menuDataList.get(currentIndex).isFocus = true;
            }
            // Closes the loading dialog that getMenuAndVersion opened; after that the whole
            // adapter data set is replaced and redrawn.
            closeLoadingDialog();
            MenuAdapter adapter = (MenuAdapter) menuBinding.menuRV.getAdapter();
            adapter.setData(menuDataList);
            adapter.notifyDataSetChanged();
        });
        menuBinding.getVersionModule().getVersionInfo().observe(this, version -> {
            if (version != null && version.Fversioncode != null && !TextUtils.isEmpty(version.Fversioncode)) {
                int code = AppVersionUtil.getVersionCode(this);
                // Fversioncode is parsed as an int, and a non-numeric value makes parseInt throw.
                // The result is compared with the installed version code: "12" against an
                // installed 11 opens the dialog, while an equal or lower code does nothing.
                if (Integer.parseInt(version.Fversioncode) > code) {
                    UpgradeDialogFragment upgradeDialogFragment = new UpgradeDialogFragment("", version.Fversionupdatedesc, version.Fversiondownloadurl);
                    upgradeDialogFragment.show(getSupportFragmentManager(), "UpgradeDialogFragment");
                }
            }
        });
        // One observer handles messages from both view models. It closes the loading dialog and
        // offers a route back to LoginActivity.
        Observer<ResponseMsg> msgObserver = msg -> {
            closeLoadingDialog();
            showMessageDialog("", msg.msg, () -> localStartActivity(MenuActivity.this, LoginActivity.class));
        };
        menuBinding.getMenuModule().getMsg().observe(this, msgObserver);
        menuBinding.getVersionModule().getMsg().observe(this, msgObserver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this check runs on every start, coming back from LoginActivity re-reads the
        // saved values and reloads the menu.
        startRequest = checkLogin();
        if (!startRequest){
            localStartActivity(this,LoginActivity.class);
        }else {
            getMenuAndVersion();
        }
    }

    private void getMenuAndVersion() {
        // The loading dialog stays up until one of the observers closes it.
        showLoadingDialog("");
        menuBinding.getMenuModule().getAllMenu(getApplicationContext(), 4);
        menuBinding.getVersionModule().getVersion();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity finishes only when the install request reports RESULT_OK.
        if (requestCode == REQUEST_INSTALL && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
