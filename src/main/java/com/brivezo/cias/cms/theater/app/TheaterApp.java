/*
 * Sets up the app process at startup. Outside the LeakCanary analyzer process, it stores the
 * singleton and builds the network Dagger component, then the app component that depends on it. It
 * then starts logging, location, local storage, user state, Bugly crash reporting and upgrades,
 * Umeng analytics and push, and the bundled emoji font, and sends a request whose template detail
 * is saved locally. The channel name is read once from the APK through Walle and cached statically
 * for Bugly and Umeng. getResources pins the font scale to 1, so the system font-size setting does
 * not change text sizes.
 */
package com.brivezo.cias.cms.theater.app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;
import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.bundled.BundledEmojiCompatConfig;
import android.text.TextUtils;
import android.util.Log;

import com.brivezo.cias.cms.theater.R;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.datamodel.LoginResponse;
import com.brivezo.cias.cms.theater.common.datamodel.TemplateDetail;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;
import com.brivezo.cias.cms.theater.common.net.APIServiceModule;
import com.brivezo.cias.cms.theater.common.net.DaggerAPIServiceComponent;
import com.brivezo.cias.cms.theater.common.util.LocalSaveHelper;
import com.brivezo.cias.cms.theater.main.MainActivity;
import com.brivezo.cias.cms.theater.user.UserManager;
import com.brivezo.cias.core.net.SimpleResponseListener;
import com.brivezo.cias.core.utils.LocationHelper;
import com.brivezo.cias.core.utils.ViewHelper;
import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import jonathanfinerty.once.Once;

import timber.log.Timber;

/**
 * <p>{@link android.app.Application} 包装类<p/>
 */

public class TheaterApp extends MultiDexApplication {

    /**
     * Assigned in onCreate only after the analyzer-process check, so it stays null in that process
     * and before onCreate runs.
     */
    private static TheaterApp instance;
    /**
     * Static cache for getChannel. It holds "unknown" when Walle finds no channel info.
     */
    private static String channel;

    /**
     * Built before appComponent because the app component's builder takes it as a dependency.
     */
    private APIServiceComponent apiServiceComponent;
    private AppComponent appComponent;

    // 当前用户最近的影院
    private Cinema nearestCinema;

    @Override
    public void onCreate() {
        super.onCreate();
        // In LeakCanary's heap-analysis process, everything below is skipped: no singleton, no
        // components and no SDK setup.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);

        // Set before init so code run during init can already reach TheaterApp.getInstance().
        instance = this;

        // 构建网络访问模块
        apiServiceComponent = DaggerAPIServiceComponent.builder()
                .aPIServiceModule(new APIServiceModule())
                .build();

        // 构建APP模块
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .aPIServiceComponent(apiServiceComponent)
                .build();

        // Runs only after both components exist, since LocationHelper.init and fetchTemplateDetail
        // read appComponent.
        init();
    }

    /**
     * The order matters where shown. LocalSaveHelper.init runs before fetchTemplateDetail, whose
     * success handler writes through LocalSaveHelper. Bugly and Umeng both call getChannel, so the
     * first call reads the APK and the second uses the cache.
     */
    private void init() {
        // 判断是不是在主进程
        isMainProcess(getCurrentProcessName());

        // 相关 Log 输出信息设定
        initTimber();

        // 相关初始化操作
        LocationHelper.init(appComponent.getLocationClient());
        LocalSaveHelper.init(this);
        UserManager.init();
        FunConfig.init(this);
        ViewHelper.init(this);
        // Must run before any Once check made with the keys in OnceContract.
        Once.initialise(this);

        // BUGLY
        initBugly();
        // uMeng
        initUmeng();

        initEmojiFont();
        // 获取棒棒的模版详情数据
        fetchTemplateDetail();
    }

    private void initTimber() {
        // Only this one tree is planted, so every Timber call in the app is routed through it.
        DebugTree tree = new DebugTree();

        // 需要优化的话在输出上做优化
        tree.setMinLogPriority(Log.INFO);
        Timber.plant(tree);
    }

    /**
     * Reads the channel lazily. If Walle returns info whose channel is empty, the field stays
     * empty and the next call reads the APK again instead of using a cached value.
     */
    private String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            // walle渠道检测
            ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(this);
            // Set before the null check, so a missing ChannelInfo leaves "unknown" rather than
            // null.
            channel = "unknown";
            if (channelInfo != null) {
                channel = channelInfo.getChannel();
            }
        }
        Timber.i("Channel Info: %s", channel);
        return channel;
    }

    /**
     * Sets the Beta upgrade options before Bugly.init. Upgrades are not checked automatically at
     * startup, and the strategy carries the channel so crash reports can be split by channel.
     */
    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(getChannel());

        Beta.upgradeDialogLayoutId = R.layout.dialog_upgrade;
        Beta.autoCheckUpgrade = false;
        Beta.showInterruptedStrategy = true;
        // Only MainActivity is listed, so upgrade prompts appear only over that screen. Adding
        // another activity here lets them appear there too.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.drawable.umeng_push_notification_default_small_icon;

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initUmeng() {
        // The channel passed below is the same cached value Bugly received, so both services
        // report the same channel.
        String appKey = "YOUR_UMENG_APP_KEY";
        String messageSecret = "YOUR_UMENG_MESSAGE_SECRET";
        UMConfigure.init(this, appKey, getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, messageSecret);

        UMConfigure.setLogEnabled(false);
        // 加密传输
        UMConfigure.setEncryptEnabled(true);

        // 初始化友盟推送
        final PushAgent pushAgent = PushAgent.getInstance(this);
        // This gives the package that holds R. For example, "com.brivezo.cias.cms.theater.R"
        // becomes "com.brivezo.cias.cms.theater".
        pushAgent.setResourcePackageName(R.class.getName().replace(".R", ""));
        // Registration is asynchronous. The user alias is set later, from its success callback.
        registerPushToken(pushAgent);
    }

    /**
     * Uses the font packaged in the APK, so EmojiCompat needs no download before it can render.
     */
    public void initEmojiFont() {
        // Use a bundled font for EmojiCompat
        EmojiCompat.Config config = new BundledEmojiCompatConfig(this);
        EmojiCompat.init(config);
    }

    public APIServiceComponent getAPIServiceComponent() {
        return apiServiceComponent;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Returns null before onCreate and in the LeakCanary analyzer process.
     */
    public static TheaterApp getInstance() {
        return instance;
    }

    /**
     * Held only in this field: it is null until the first update and is not kept across process
     * restarts.
     */
    public void updateNearestCinema(Cinema cinema) {
        this.nearestCinema = cinema;
    }

    public Cinema getNearestCinema() {
        return nearestCinema;
    }

    /**
     * A failed request is dropped without a retry, so whatever LocalSaveHelper held before stays
     * in place.
     */
    private void fetchTemplateDetail() {
        appComponent.generateAPIService()
                .getTemplateDetail(new SimpleResponseListener<TemplateDetail>() {
                    @Override
                    public void onSuccess(TemplateDetail detail) {
                        LocalSaveHelper.saveThemplateDetail(detail);
                    }

                    @Override
                    public void onFailure(int code, String desc) {
                    }
                });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls getResources only for its side effect of resetting the resources' fontScale to 1.
        // The newConfig passed to super keeps its original scale.
        if (newConfig.fontScale != 1)
            getResources();
        Log.d("TheaterApp", "onConfigurationChanged: " + newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Checked on every call. For example, with the system font set to 1.3, the configuration's
     * fontScale of 1.3 is set to 1 in place and applied through updateConfiguration, so sp sizes
     * render as at 1.0. Later calls skip the update until the system scale changes again.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Log.d("TheaterApp", "getResources: ---fit front size");
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;//设置正常字体大小的倍数
            Log.d("TheaterApp", "getResources: ---newConfig" + newConfig);
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * True only when the name equals the package name. For example, a ":push" sub-process name or
     * a null name from getCurrentProcessName gives false.
     */
    private boolean isMainProcess(String processName) {
        Log.d("TheaterApp", String.format("progressName: %s", processName));
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            return true;
        }

        return false;
    }

    /**
     * Reads /proc/<pid>/cmdline. The NUL padding after the name is removed by trim(), since it
     * drops characters at or below U+0020. Any failure, including a null readLine, returns null.
     * (Not named getProcessName: API 28 added a static Application.getProcessName().)
     */
    private String getCurrentProcessName() {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Once a device token arrives, a logged-in user is bound by alias type "CIAS" to their login
     * id as a string (an id of 42 becomes "42"), so pushes can target the user.
     */
    private void registerPushToken(final PushAgent pushAgent) {
        Log.d("TheaterApp", "registerUmengDeviceToken: -----");
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Log.d("TheaterApp", "UMeng_Message_Device:" + deviceToken);
                // A user who is not logged in when the token arrives gets no alias from this
                // callback.
                if (UserManager.isLogin()) {
                    LoginResponse loginInfo = UserManager.getLoginInfo();
                    String id = loginInfo.getId() + "";
                    pushAgent.setAlias(id, "CIAS", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            Log.d("TheaterApp", "UMeng_ALIAS: set--> " + isSuccess + " ; message--> " + message);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failure is only logged. Registration is not retried here.
                Log.e("TheaterApp", "UMeng_Message_Device: Error" + s + ", " + s1);
            }
        });
    }

}
