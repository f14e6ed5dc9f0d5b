/*
 * Loads the two server addresses from the private preferences file into editable fields. Tapping
 * the save area trims both values and writes them back. It then closes the screen, so the next
 * screen sees the new values.
 */
package com.jaltevex.o3tv;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.jaltevex.o3tv.databinding.ActivitySettingBinding;

/**
 * 看板服务器设置：接口地址 requestUrl 和看板地址 pageUrl，保存在 "data" 中
 */
public class SettingActivity extends BaseActivity {
  private ActivitySettingBinding mSettingBinding;
  private SharedPreferences sp;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mSettingBinding = DataBindingUtil.setContentView(SettingActivity.this, R.layout.activity_setting);
    sp = getSharedPreferences("data", MODE_PRIVATE);
    // Missing keys fall back to empty text, so a first launch shows blank fields.
    mSettingBinding.requestUrl.setText(sp.getString("requestUrl", ""));
    mSettingBinding.pageUrl.setText(sp.getString("pageUrl", ""));

    mSettingBinding.saveLL.setOnClickListener(view -> {
      SharedPreferences.Editor edit = sp.edit();
      edit.putString("requestUrl", mSettingBinding.requestUrl.getText().toString().trim());
      edit.putString("pageUrl", mSettingBinding.pageUrl.getText().toString().trim());
      // commit blocks until the values are written, so they are stored before finish closes the
      // screen.
      edit.commit();
      finish();
    });
  }
}
