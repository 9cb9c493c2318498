/*
 * Builds one OkHttp client and two Retrofit services on it, exposed through a lazily created
 * singleton. The client has a 100 MB response cache in the app cache dir, retries on connection
 * failure, uses 30 s timeouts, and has a logging interceptor whose output goes to showRetrofitLog.
 * showRetrofitLog parses JSON-looking lines into BaseResultBean to spot certain result codes.
 * Construction reads MyApplication.getInstance(), so getApiInstance has to be called only after
 * the application object exists.
 */
package com.zalralio.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.zalralio.base.MyApplication;
import com.zalralio.bean.BaseResultBean;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    private final static int CONNECT_TIME_OUT = 30;
    private final static int READ_TIME_OUT = 30;
    private OkHttpClient okHttpClient;

    private GankApi mGankApiService;
    private PushApi mPushApi;
    private Gson gson;
    public static Context mContext;
    private String TAG=ApiManager.class.getSimpleName();

    /**
     * The holder class is loaded on the first call, so the instance is created then, and class
     * initialization makes that creation thread-safe.
     */
    public static  ApiManager getApiInstance() {
        return SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder {
        private static final ApiManager INSTANCE = new ApiManager();
    }

    /**
     * This runs once, on the first getApiInstance call; the logging level set below is BODY for
     * debuggable builds and BASIC otherwise.
     */
    private ApiManager(){
        //缓存
        File cacheFile = new File(MyApplication.getInstance().getCacheDir(), "HttpCache");
        // 1024 * 1024 * 100 = 104,857,600 bytes of disk cache.
        final Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                this::showRetrofitLog)
                //设置日志打印级别
                .setLevel((MyApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                        ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);

        //okHttpClient
        okHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .writeTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .build();


        // Relative paths in GankApi resolve against this base, and Retrofit requires it to end in
        // a slash.
        String baseUrl = "http://www.app.example/api/";
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        mGankApiService = retrofit.create(GankApi.class);

        //ios推送使用的retrofit
        Retrofit retrofitPush = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://push.app.example/iosPush/")
                .build();
        // PushApi gets its own Retrofit with a different base URL but the same client, so it
        // shares the cache, timeouts and logging.
        mPushApi = retrofitPush.create(PushApi.class);

        // gson is read only by showRetrofitLog, which runs later when requests are logged.
        gson=new Gson();
    }

    //retrofit回调okhttp收到的json信息
    private void showRetrofitLog(String sysMsg) {
        // Only lines starting with '{' are treated as a JSON body; at BASIC level bodies are not
        // logged, so this branch is reached in practice only on debuggable builds.
        if (sysMsg.startsWith("{")){
            //json数据
            JLog.json(sysMsg);
            Log.e(TAG, "showRetrofitLog succeed: " + sysMsg);
            Log.e("json", "showRetrofitLog succeed: " + sysMsg);
            // Gson throws JsonSyntaxException if a line starts with '{' but is not valid JSON.
            BaseResultBean baseResultBean = gson.fromJson(sysMsg, BaseResultBean.class);
            // Three specific CODE values are logged as an illegal login.
            if (baseResultBean.getCODE() == 10005 || baseResultBean.getCODE() == 10025 || baseResultBean.getCODE() == 10037) {
                Log.e(TAG, "非法登录");
                if (mContext!=null){
                }
            }
        }else {
            JLog.e("Retrofit:",sysMsg);
            Log.e(TAG, "请求信息: " + sysMsg);
            Log.e("json", "showRetrofitLog fail: " + sysMsg);
        }
    }

    /**
     * Stores a static reference that showRetrofitLog checks for null, and it holds that Context
     * for as long as the class stays loaded.
     */
    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * Both services are assigned in the constructor, so these getters never return null once the
     * singleton exists.
     */
    public GankApi getGankApiService(){
        return mGankApiService;
    }
    public PushApi getPushApi(){
        return mPushApi;
    }


}
