/*
 * Maps request lifecycle events onto a view's loading and error display. The view is held through
 * a weak reference so a pending request does not keep it alive, and each step skips the UI call
 * once the view is gone. Success, cancel and failure all cancel the loading state, but only if
 * onStart actually showed it.
 */
package com.brivezo.cias.cms.theater.common.net;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.core.net.APIResponse;
import com.brivezo.cias.core.net.DataResponseCallback;

import java.lang.ref.WeakReference;

public class DataResponseCallbackImpl<T> implements DataResponseCallback<T> {

   private final WeakReference<BaseView> viewRef;
   private boolean loadingStarted = false;

   public DataResponseCallbackImpl(BaseView view){
      this.viewRef = new WeakReference<>(view);
   }

   @Override
   public void onStart() {
      // begin load;
      BaseView view = viewRef.get();
      if (view != null) {
         // Stays false when the view was already collected, so later callbacks do not cancel a
         // loading state that was never shown.
         loadingStarted = true;
         view.showLoading();
      }
   }

   @Override
   public void onCancel() {
      cancelLoadingIfStarted();
   }

   @Override
   public void onSuccess(T data) {
      cancelLoadingIfStarted();
   }

   /**
    * 如果加载已经启动，则取消状态
    */
   private void cancelLoadingIfStarted() {
      if (!loadingStarted)
         return;

      BaseView view = viewRef.get();
      if (view != null)
         view.cancelLoading();
   }

   @Override
   public void onFailure(int errCode, String errMessage) {
      cancelLoadingIfStarted();
      // notify error message to ui ;
      // 40005: 登录失效，退出登录并跳转登录页
      if (40005 == errCode) {
       BaseView view = viewRef.get();

       if (view != null) {
         UserManager.logout();
         view.showLogin();
       }
      } else{
       BaseView view = viewRef.get();
       // Errors other than 40005 show the server's message, again only if the view still exists.
       if (view != null) 
         view.showErrorMessage(errMessage);
      }
   }

   @Override
   public void onFinish(APIResponse response) {
   }
}
