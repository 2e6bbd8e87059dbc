/*
 * Sets up process-wide services once when the application process starts and hands them out
 * through static getters. onCreate first stores itself in the static fields, so getContext and
 * getInstance already work for code run by the later setup steps. It then sets up analytics,
 * slider verification, leak detection, the local database session, the shared HTTP client (also
 * passed to AuxiliaryApplication), routing, WeChat registration and crash reporting. The static
 * getters return null until onCreate has run, and getSecurityVerification stays null if
 * verification setup threw.
 */
package cn.com.alledex;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDexApplication;

import cn.com.alledex.baselibrary.AuxiliaryApplication;
import cn.com.alledex.baselibrary.utils.LogUtils;
import cn.com.alledex.dabase.DaoMaster;
import cn.com.alledex.dabase.DaoSession;
import cn.com.alledex.manage.HttpLogger;
import cn.com.alledex.webservice.OkHttpInterceptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.wireless.security.jaq.JAQException;
import com.alibaba.wireless.security.jaq.SecurityInit;
import com.alibaba.wireless.security.jaq.SecurityVerification;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.greenrobot.greendao.database.Database;

public class EjmApplication extends MultiDexApplication {
    public static final boolean isDebug = false;

    private static SecurityVerification mSecurityVerification;
    /**
     * In seconds; the same limit is used for the connect, write and read timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    private OkHttpClient okHttpClient;
    private DaoSession daoSession;
    private static Context context;
    public static EjmApplication  ejmApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup step, so code those steps reach can already call getContext
        // or getInstance.
        context = this;
        ejmApplication = this;
        initUmeng();
        // Set before the setup steps that follow, so library code they reach sees the same debug
        // flag.
        AuxiliaryApplication.isDebug=isDebug;
        initAliVerify();
        LeakCanary.install(this);
        initGreenDao();
        initOkHttp();
        initArouter();
        registerWx();
        initBugly();
    }

    private void initBugly() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", isDebug);
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(isDebug);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 40000 ms is 40 seconds, the gap the analytics session setting is given.
        MobclickAgent.setSessionContinueMillis(40000);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        //清理内存的回调
        // Only in the background, when the system is about to end the process anyway; never in use.
        if (level == TRIM_MEMORY_COMPLETE) {
            // Ends this app's own process.
            android.os.Process.killProcess(android.os.Process.myPid());//杀掉当前包名进程
        }
    }
    public static SecurityVerification getSecurityVerification() {
        return mSecurityVerification;
    }
    //初始化阿里滑动验证
    private void initAliVerify(){
        try {
            // If Initialize throws, the next line is skipped and mSecurityVerification stays null,
            // so callers of getSecurityVerification must handle null.
            int errorCode = SecurityInit.Initialize(this);
            mSecurityVerification=new SecurityVerification(EjmApplication.this);
            LogUtils.i("阿里验证初始化结果\t"+errorCode);
        } catch (JAQException e) {
            //异常处理
            LogUtils.e("阿里验证初始化失败\t"+e.getMessage()+"\t"+e.getErrorCode());
            e.printStackTrace();
        }
    }
    private static IWXAPI api;
    // 注册微信
    private void registerWx(){
        String APP_ID = "YOUR_WX_APP_ID";
        // The third argument asks the WeChat SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this, APP_ID,true);
        api.registerApp(APP_ID);
    }
    public static IWXAPI getWxApi() {
        return api;
    }
    public static Context getContext() {
        return context;
    }

    private void initArouter() {
        ARouter.init(this);
    }

    private void initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // This interceptor runs on every request made through the built client.
        builder.addInterceptor(new OkHttpInterceptor(this));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.  BODY);
        okHttpClient=builder.build();
        // Passes the same client to the library module, so both use one set of timeouts and
        // interceptors.
        AuxiliaryApplication.setOkHttpClient(okHttpClient);
    }
    public OkHttpClient getOkHttpClient() {
        // Builds the client on first use if onCreate has not set it yet.
        if (okHttpClient==null){
            initOkHttp();
        }
        return okHttpClient;
    }
    public static  EjmApplication  getInstance(){

        return ejmApplication;
    }
    private void initGreenDao() {
        // A rise of the schema version keeps the stored rows and only adds the tables that are new.
        DaoMaster.OpenHelper helper= new DaoMaster.OpenHelper(this, "ejm.db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        };
        // Opens or creates ejm.db on the calling thread, running the create or upgrade step first
        // when needed.
        SQLiteDatabase db = helper.getWritableDatabase();
        //noinspection deprecation
        daoSession=new DaoMaster(db).newSession();
    }

    /**
     * Null until initGreenDao has run in onCreate.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
