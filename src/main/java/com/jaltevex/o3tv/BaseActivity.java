/*
 * Gives activities shared dialog handling and navigation helpers on top of AppCompatActivity.
 * Three fields hold the latest message, loading and progress dialogs. The show methods reuse a
 * loading dialog until it is dismissed, and hideAll closes whichever dialogs are still open. The
 * handler turns posted messages into progress updates: it opens the progress dialog on demand,
 * passes msg.what to it as the progress value and closes it at 100. The many showMessageDialog
 * overloads all lead to the seven-argument version, which fills in defaults, and
 * localStartActivity wraps building an explicit Intent, with or without one Serializable extra.
 */
package com.jaltevex.o3tv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltevex.o3tv.dialog.FlowLoadingDialogFragment;
import com.jaltevex.o3tv.dialog.FlowLoadingIntDialogFragment;
import com.jaltevex.o3tv.dialog.MessageDialogFragment;
import com.jaltevex.o3tv.dialog.MessageDialogFragment.CancelButtonOnClick;
import com.jaltevex.o3tv.dialog.MessageDialogFragment.ConfirmButtonOnClick;

import java.io.Serializable;

public class BaseActivity extends AppCompatActivity {

  /**
   * Only the most recent message dialog is kept, because each showMessageDialog call replaces this
   * reference, so hideAll can dismiss only that one.
   */
  protected MessageDialogFragment messageDialogFragment;
  protected FlowLoadingDialogFragment loadingDialogFragment;
  protected FlowLoadingIntDialogFragment loadingIntDialogFragment;


  /**
   * The handler is created on the activity's thread and reads only msg.what. For example, what=42
   * opens the progress dialog if none is showing and sets progress to 42, and what=100 dismisses
   * it. If no dialog was open when 100 arrives, a fresh one is shown and then dismissed at once.
   */
  protected Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // hideAll runs first so a message dialog or spinner does not stay stacked under the progress
      // dialog.
      if (loadingIntDialogFragment == null || loadingIntDialogFragment.isDismissed()) {
        hideAll();
        showIntLoadingDialog("正在下载中");
      }
      if (msg.what == 100) {

        loadingIntDialogFragment.dismiss();
      }
      else {
        loadingIntDialogFragment.setPro(msg.what);
      }
    }
  };


  //关闭加载dialog
  public void closeLoadingDialog(){
     if(loadingDialogFragment !=null){
       loadingDialogFragment.dismiss();
     }
  }

  //打开加载dialog
  public void showLoadingDialog(String msg){
    // The guard keeps repeated calls from stacking spinners; a call made while one is already
    // showing keeps the original text and ignores the new msg.
    if(loadingDialogFragment == null || loadingDialogFragment.isDismissed()){
      loadingDialogFragment = new FlowLoadingDialogFragment(msg);
      loadingDialogFragment.show(getSupportFragmentManager(),"LoadingDialogFragment");
    }
  }

  //打开进度加载dialog
  public void showIntLoadingDialog(String msg){
    if(loadingIntDialogFragment == null || loadingIntDialogFragment.isDismissed()) {
      loadingIntDialogFragment = new FlowLoadingIntDialogFragment(msg);
      // showNow commits the fragment synchronously, so the handler can call setPro right after
      // this method returns.
      loadingIntDialogFragment.showNow(getSupportFragmentManager(),"LoadingIntDialogFragment");
    }
  }

  //关闭进度加载dialog
  public void closeIntLoadingDialog(){
    if(loadingIntDialogFragment !=null && !loadingIntDialogFragment.isDismissed()){
      loadingIntDialogFragment.dismiss();
    }
  }

  public void showMessageDialog(String title,String msg){
   showMessageDialog(title,msg,null);
  }

  public void showMessageDialog(String title,String msg, ConfirmButtonOnClick confirmButtonOnClick){
    // Passing an empty sureText lands in the overload that hides the cancel button, so two- and
    // three-argument calls end with isShowCancel false and no cancel callback.
    showMessageDialog(title,msg,confirmButtonOnClick,"");
  }

  public void showMessageDialog(String title,String msg,  ConfirmButtonOnClick confirmButtonOnClick,CancelButtonOnClick cancelButtonOnClick){
    showMessageDialog(title,msg,true,confirmButtonOnClick,"",cancelButtonOnClick,"");
  }

  /**
   * This is the only sureText-only overload that turns the cancel button off; every overload that
   * takes a cancel callback passes true.
   */
  public void showMessageDialog(String title,String msg,ConfirmButtonOnClick confirmButtonOnClick,String sureText){
    showMessageDialog(title,msg,false,confirmButtonOnClick,sureText,null,"");
  }

  public void showMessageDialog(String title,String msg,ConfirmButtonOnClick confirmButtonOnClick,String sureText,CancelButtonOnClick cancelButtonOnClick){
    showMessageDialog(title,msg,true,confirmButtonOnClick,sureText,cancelButtonOnClick,"");
  }

  public void showMessageDialog(String title,String msg, ConfirmButtonOnClick confirmButtonOnClick,String sureText,CancelButtonOnClick cancelButtonOnClick,String cancelText){
    showMessageDialog(title,msg,true,confirmButtonOnClick,sureText,cancelButtonOnClick,cancelText);
  }

  //显示消息dialog
  public void showMessageDialog(String title,String msg,boolean isShowCancel,ConfirmButtonOnClick confirmButtonOnClick){
    showMessageDialog(title,msg,isShowCancel, confirmButtonOnClick,"",null,"");
  }
  /**
   * Always builds a new fragment and overwrites messageDialogFragment without dismissing any
   * earlier dialog.
   */
  public void showMessageDialog(String title,String msg,boolean isShowCancel,ConfirmButtonOnClick confirmButtonOnClick,String sureText,CancelButtonOnClick cancelButtonOnClick,String cancelText){
    messageDialogFragment = new MessageDialogFragment(title,msg,isShowCancel,sureText,cancelText,confirmButtonOnClick,cancelButtonOnClick);
    messageDialogFragment.show(getSupportFragmentManager(),"messageDialogFragment");
  }


  public void hideAll(){
    if(messageDialogFragment !=null && !messageDialogFragment.isDismissed()){
      messageDialogFragment.dismiss();
    }
    if(loadingDialogFragment !=null && !loadingDialogFragment.isDismissed()){
      loadingDialogFragment.dismiss();
    }
    if(loadingIntDialogFragment !=null && !loadingIntDialogFragment.isDismissed()){
      loadingIntDialogFragment.dismiss();
    }
  }


  //跳转界面
  protected void localStartActivity(Context context, Class<? extends Activity> clazz){
    Intent intent = new Intent();
    intent.setClass(context,clazz);
    startActivity(intent);
  }

  //跳转界面带参数
  protected void  localStartActivity(Context context, Class<? extends Activity> clazz,String key,Serializable obj){
    Intent intent = new Intent();
    // The target activity reads the extra back under the same key.
    intent.putExtra(key,obj);
    intent.setClass(context,clazz);
    startActivity(intent);
  }

}
