/*
 * Keeps the current login session in one static instance, saves each change through
 * LocalSaveHelper and tells registered observers about it. init loads the saved session without
 * notifying anyone, so it should run before observers depend on the value. setLoginInfo, logout
 * and the modify methods all end in saveAndNotify, which saves first and then calls each observer
 * with the new value. After logout that value is null.
 */
package com.brivezo.cias.cms.theater.user;

import android.database.Observable;

import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 会话管理类
 *
 *
 */
public class UserManager {
    private static final UserManager sharedInstance = new UserManager();

    /**
     * Null means logged out, and isLogin checks exactly this.
     */
    private LoginResponse loginInfo;
    public final LoginInfoObservable loginInfoObservable = new LoginInfoObservable();

    public interface LoginInfoObserver {
        void onLoginInfoChanged(LoginResponse loginInfo);
    }

    private static final class LoginInfoObservable extends Observable<LoginInfoObserver> {
        public void onLoginInfoChanged(LoginResponse loginInfo) {
            // Loops over a copy, so an observer can unregister itself or register another during
            // its callback without disturbing the loop.
            final List<LoginInfoObserver> observerList = getObserversCopy();
            if (observerList == null) return;

            for (LoginInfoObserver observer : observerList) {
                observer.onLoginInfoChanged(loginInfo);
            }
        }

        private List<LoginInfoObserver> getObserversCopy() {
            // mObservers is the list kept by Android's Observable base class.
            return mObservers == null ? null : new ArrayList<>(mObservers);
        }
    }

    public static void init() {
        sharedInstance.loginInfo = LocalSaveHelper.getLoginInfo();
    }

    public static LoginResponse getLoginInfo() {
        return sharedInstance.loginInfo;
    }

    public static boolean isLogin() {
        return getLoginInfo() != null;
    }

    public static void logout() {
        setLoginInfo(null);
    }

    public static void setLoginInfo(LoginResponse loginInfo) {
        // Compares references. Passing the object already held, even with changed fields, neither
        // saves nor notifies. The modify methods change the held object in place and call
        // saveAndNotify themselves. Calling logout twice notifies only once.
        if (sharedInstance.loginInfo != loginInfo) {
            sharedInstance.loginInfo = loginInfo;
            saveAndNotify(loginInfo);
        }
    }

    public static UserManager getInstance() {
        return sharedInstance;
    }

    /**
     * 修改用户昵称
     *
     * @param nickName 新的昵称
     */
    public static void modifyNickName(@NotNull String nickName) {
        LoginResponse loginInfo = getLoginInfo();
        if (loginInfo != null) {
            // Changes the held object in place, so observers receive the same instance they may
            // already hold. When nobody is logged in, the call does nothing.
            loginInfo.setNickName(nickName);
            saveAndNotify(loginInfo);
        }
    }

    private static void saveAndNotify(LoginResponse loginInfo) {
        LocalSaveHelper.saveLoginInfo(loginInfo);
        sharedInstance.loginInfoObservable.onLoginInfoChanged(loginInfo);
    }

    /**
     * 修改用户性别
     *
     * @param sex 新的性别
     */
    public static void modifyUserGender(int sex) {
        LoginResponse loginInfo = getLoginInfo();
        if (loginInfo != null) {
            loginInfo.setSex(sex);
            saveAndNotify(loginInfo);
        }
    }

    /**
     * 修改用户生日
     *
     * @param birthday 新的生日
     */
    public static void modifyUserBirthday(@NotNull String birthday) {
        LoginResponse loginInfo = getLoginInfo();
        if (loginInfo != null) {
            loginInfo.setBirthday(birthday);
            saveAndNotify(loginInfo);
        }
    }

    /**
     * 修改用户头像
     *
     * @param avatarUrl 新的头像图片地址
     */
    public static void modifyUserAvatar(@Nullable String avatarUrl) {
        LoginResponse loginInfo = getLoginInfo();
        if (loginInfo != null) {
            loginInfo.setHeadingUrl(avatarUrl);
            saveAndNotify(loginInfo);
        }
    }

    /**
     * 注册用户状态更改监听者
     */
    public void registerUserSessionObserver(LoginInfoObserver observer) {
        // Android's Observable rejects a null or an already registered observer by throwing an
        // exception.
        loginInfoObservable.registerObserver(observer);
    }

    /**
     * 注销用户状态更改监听者
     */
    public void unregisterUserSessionObserver(LoginInfoObserver observer) {
        // Unregistering an observer that is not registered throws.
        loginInfoObservable.unregisterObserver(observer);
    }
}
