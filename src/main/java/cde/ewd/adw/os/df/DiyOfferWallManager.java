/*
 * Front end for an offer-wall ad SDK whose real work lives in an implementation class loaded by
 * name at runtime: each public method calls ensureImplLoaded, looks up a method whose name comes
 * from SdkTexts, and invokes it on one cached implementation instance. List and detail requests
 * get back a JSON envelope with data, net and err fields. That envelope is turned into a result
 * object, or into NetworkException or ErrorCodeException, which sneakyThrow rethrows without their
 * being declared. The load* variants run those same requests on BackgroundExecutor and send the
 * outcome to listener callbacks. The static status queries reuse the class name recorded by
 * ensureImplLoaded, so they depend on an earlier instance call having loaded the class.
 */
package cde.ewd.adw.os.df;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import cde.ewd.adw.os.AdConfigChecker;
import x.y.net.BackgroundExecutor;
import x.y.net.SdkTexts;
import x.y.net.ContextHolder;
import x.y.net.ErrorLogger;
import x.y.net.JsonUtil;
import x.y.net.PackageInfoUtil;
import x.y.net.StringUtil;

/**
 * 这个类负责广告的请求、打开等操作。
 */
public class DiyOfferWallManager extends ContextHolder {

    /**
     * Request type codes are passed unchanged as the first argument of the implementation's list
     * method in getOfferWallAdList.
     */
    public final static int ym_param_REQUEST_ALL = 1;

    public final static int ym_param_REQUEST_GAME = 2;

    public final static int ym_param_REQUEST_APP = 3;

    /** 特殊排序 */
    public final static int ym_param_REQUEST_SPECIAL_SORT = 4;

    /** 额外任务 */
    public final static int ym_param_REQUEST_EXTRA_TASK = 6;

    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see a fully
     * constructed manager.
     */
    private static volatile DiyOfferWallManager instance = null;

    /**
     * Set lazily by ensureImplLoaded and stays null if loading fails; the getMethod calls that
     * follow then throw, and each caller's catch swallows the error.
     */
    private Class implClass;

    /**
     * Built through the implementation's (Context) constructor; if construction failed, the next
     * call tries again even though implClass is already loaded.
     */
    private Object implInstance;

    /**
     * Static so that getSdkStatus and getSdkFlag, which have no instance, can reach the same
     * class; only ensureImplLoaded assigns it.
     */
    private static String implClassName;

    private DiyOfferWallManager(Context context) {
        super(context);
    }

    /**
     * Only the first call's context builds the manager; later calls return that same instance
     * whatever context they pass.
     */
    public static DiyOfferWallManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DiyOfferWallManager.class) {
                if (instance == null) {
                    instance = new DiyOfferWallManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 确保实现类已经加载
     */
    private synchronized void ensureImplLoaded() {
        // Synchronized so that two threads cannot both load the class or build a second
        // implementation instance.
        try {
            if (implClass == null) {
                String packageName = PackageInfoUtil.getPackageName(context);
                // The class name is the app's package name followed by a suffix from SdkTexts, and
                // it is resolved through the same class loader that loaded this class.
                implClass = getClass().getClassLoader().loadClass(packageName + SdkTexts.implClassSuffix());
                implClassName = implClass.getName();
            }
            if (implInstance == null) {
                Constructor constructor = implClass.getDeclaredConstructor(Context.class);
                // setAccessible lets a non-public constructor be called.
                constructor.setAccessible(true);
                implInstance = constructor.newInstance(context);
            }
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * 注册广告SDK呼醒接口回调
     * 
     * @param listener 广告SDK呼醒接口回调
     */
    public void registerListener(DiyAppNotify listener) {
        // Listener registration goes to the shared DiyAppNotifier and does not need the
        // implementation to be loaded; any error is ignored.
        try {
            DiyAppNotifier.getInstance().addListener(listener);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * 删除指定的广告SDK呼醒接口回调监听器
     * 
     * @param listener 广告SDK呼醒接口回调
     */
    public void removeListener(DiyAppNotify listener) {
        try {
            DiyAppNotifier.getInstance().removeListener(listener);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * 统计应用启动量
     */
    public void onAppLaunch() {
        try {
            // If loading failed, implClass is null and getMethod throws; the catch swallows that,
            // so the call has no effect.
            this.ensureImplLoaded();
            // The method name comes from SdkTexts, and the method takes no arguments.
            Method m = implClass.getMethod(SdkTexts.onAppLaunchMethod());
            m.invoke(implInstance);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * 应用退出统计，在应用退出的时候调用此接口。
     */
    public void onAppExit() {
        try {
            this.ensureImplLoaded();
            Method m = implClass.getMethod(SdkTexts.onAppExitMethod());
            m.invoke(implInstance);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * 请求加粉广告列表
     * 
     * @param pageIndex 请求数据的页码
     * @param adNumPerPage 每页广告的数量
     * @return 请求到的加粉广告列表，如果请求数据失败，则该函数将返回null
     * @throws NetworkException 网络异常时会抛出该异常
     * @throws ErrorCodeException 服务器报错时会抛出该异常
     */
    public AddFansAdList requestAddFansAdList(int pageIndex, int adNumPerPage) {
        // The outer try exists so that NetworkException and ErrorCodeException, thrown further
        // down, reach the caller through sneakyThrow even though this method declares neither.
        try {
            Object result = null;
            try {
                // Any failure to load, look up or invoke is swallowed here and leaves result null,
                // so the caller gets a null return rather than an exception.
                this.ensureImplLoaded();
                Method m = implClass.getMethod(SdkTexts.requestAddFansAdListMethod(), int.class, int.class);
                result = m.invoke(implInstance, pageIndex, adNumPerPage);
            } catch (Throwable e) {
                // do nothing
            }

            if (result == null) {
                return null;
            }

            try {
                // net and err, when present, are themselves JSON object strings carrying a message
                // under a and a code under b; data is handed on as a string to the list object.
                JSONObject jsonObject = new JSONObject(result.toString());
                String data = JsonUtil.optString(jsonObject, "data", null);
                String net = JsonUtil.optString(jsonObject, "net", null);
                String err = JsonUtil.optString(jsonObject, "err", null);
                // net is checked before err, so when both are present the caller sees
                // NetworkException.
                if (!StringUtil.isEmpty(net)) {
                    jsonObject = new JSONObject(net);
                    // Formatting with "%s" stops a % sign inside the server message from being
                    // read as a format directive; a missing a comes out as the text null.
                    throw new NetworkException("%s", JsonUtil.optString(jsonObject, "a", null));
                }
                if (!StringUtil.isEmpty(err)) {
                    jsonObject = new JSONObject(err);
                    String msg = JsonUtil.optString(jsonObject, "a", null);
                    // A missing code b becomes -1; for example, err {"a":"x","b":7} raises
                    // ErrorCodeException with code 7 and message x.
                    int errCode = JsonUtil.optInt(jsonObject, "b", -1);
                    throw new ErrorCodeException(errCode, "%s", msg);
                }
                AddFansAdList addFansAdList = new AddFansAdList();
                addFansAdList.fromJsonString(data);
                return addFansAdList;
            } catch (JSONException e) {
                // do nothing
            }
            // Reached only after a JSONException has been caught, and that exception is not passed
            // on.
            return null;
        } catch (Throwable thrown) {
            // sneakyThrow always throws; writing throw in front lets the compiler treat this
            // branch as ending the method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 请求加粉广告列表
     * 
     * @param pageIndex 请求数据的页码
     * @param adNumPerPage 每页广告的数量
     * @param onRequestAddFansAdListListener 请求加粉广告列表的结果回调
     */
    public void requestAddFansAdList(final int pageIndex, final int adNumPerPage,
            final OnRequestAddFansAdListListener onRequestAddFansAdListListener) {

        // With no listener there is nowhere to deliver the result, so no request is made.
        if (onRequestAddFansAdListListener == null) {
            return;
        }

        // The blocking request runs as a task on BackgroundExecutor, and every callback is invoked
        // from inside that task.
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // 让编译器接受下面对不声明抛出的受检异常的捕获
                    if (false) {
                        throw (NetworkException) null;
                    }
                    if (false) {
                        throw (ErrorCodeException) null;
                    }

                    // A failed load or a malformed reply returns null here, and that null is still
                    // passed to the success callback.
                    AddFansAdList addFansAdList = requestAddFansAdList(pageIndex, adNumPerPage);

                    onRequestAddFansAdListListener.onRequestAddFansAdListSuccess(addFansAdList);

                } catch (NetworkException e) {
                    try {
                        // An exception thrown by the listener is logged, so it does not escape the
                        // background task.
                        onRequestAddFansAdListListener.onRequestAddFansAdListFailed();
                    } catch (Throwable e2) {
                        ErrorLogger.logThrowable(e2);
                    }
                } catch (ErrorCodeException e) {
                    try {
                        onRequestAddFansAdListListener.onRequestAddFansAdListFailedWithErrorCode(e.getErrCode());
                    } catch (Throwable e2) {
                        ErrorLogger.logThrowable(e2);
                    }
                } catch (Throwable e) {
                    // do nothing
                }
            }
        });
    }

    /**
     * 开始加粉任务
     * 
     * @param addFansAd 加粉广告
     * @param onStartAddFansListener 开始加粉任务结果的回调接口
     */
    public void startAddFans(AddFansAd addFansAd, OnStartAddFansListener onStartAddFansListener) {

        // A null ad is ignored, and the listener is not called.
        if (addFansAd == null) {
            return;
        }

        try {
            ensureImplLoaded();
            // The ad is sent to the implementation as its JSON string, and the result is read as
            // an integer status code.
            Method m = implClass.getMethod(SdkTexts.startAddFansMethod(), String.class);
            Object result = m.invoke(implInstance, addFansAd.toJsonString());
            if (result != null && onStartAddFansListener != null) {
                // For example, "0" calls onStartAddFansSuccess and "4" calls
                // onStartAddFansFailed(4); a non-numeric result throws NumberFormatException,
                // which is swallowed, so no callback runs.
                int code = Integer.parseInt(result.toString());
                if (code == OnStartAddFansListener.CODE_SUCCESS) {
                    onStartAddFansListener.onStartAddFansSuccess();
                } else {
                    onStartAddFansListener.onStartAddFansFailed(code);
                }
            }
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * 开始加粉任务
     * 
     * @param addFansAd 加粉广告
     */
    public void startAddFans(AddFansAd addFansAd) {
        // Passing null starts the task without reporting any result.
        this.startAddFans(addFansAd, null);
    }

    /**
     * 请求微信加粉良品铺广告列表
     * 
     * @param pageIndex 加载广告数据的页码
     * @param adNumPerPage 每页加载多少条广告
     * @return 微信加粉良品铺广告列表
     * @deprecated 这是旧版功能
     */
    @Deprecated
    public WeChatAddFensAdObjectList getWeChatAddFensAdObjectList(int pageIndex, int adNumPerPage) {
        // Follows requestAddFansAdList step by step: a failed load returns null, net and err
        // become NetworkException and ErrorCodeException, and data fills a
        // WeChatAddFensAdObjectList.
        try {
            Object result = null;
            try {
                ensureImplLoaded();
                Method m = implClass.getMethod(SdkTexts.weChatAddFensAdListMethod(), int.class, int.class);
                result = m.invoke(implInstance, pageIndex, adNumPerPage);
            } catch (Throwable e) {
                // do nothing
            }

            if (result == null) {
                return null;
            }

            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                String data = JsonUtil.optString(jsonObject, "data", null);
                String net = JsonUtil.optString(jsonObject, "net", null);
                String err = JsonUtil.optString(jsonObject, "err", null);
                if (!StringUtil.isEmpty(net)) {
                    jsonObject = new JSONObject(net);
                    throw new NetworkException("%s", JsonUtil.optString(jsonObject, "a", null));
                }
                if (!StringUtil.isEmpty(err)) {
                    jsonObject = new JSONObject(err);
                    String msg = JsonUtil.optString(jsonObject, "a", null);
                    int errCode = JsonUtil.optInt(jsonObject, "b", -1);
                    throw new ErrorCodeException(errCode, "%s", msg);
                }
                WeChatAddFensAdObjectList objectList = new WeChatAddFensAdObjectList();
                objectList.fromJsonString(data);
                return objectList;
            } catch (JSONException e) {
                // do nothing
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 加载微信加粉良品铺广告列表
     * 
     * @param pageIndex 加载广告数据的页码
     * @param adNumPerPage 每页加载多少条广告
     * @param listener 加载微信加粉良品铺广告列表回调接口
     * @deprecated 这是旧版功能
     */
    @Deprecated
    public void loadWeChatAddFensAdObjectList(final int pageIndex, final int adNumPerPage,
            final OnRequestWeChatAddFensAdListListener listener) {

        if (listener == null) {
            return;
        }

        // Same background flow as the add-fans loader, except that the success callback also
        // receives the manager's context.
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // 让编译器接受下面对不声明抛出的受检异常的捕获
                    if (false) {
                        throw (NetworkException) null;
                    }
                    if (false) {
                        throw (ErrorCodeException) null;
                    }

                    WeChatAddFensAdObjectList objectList = getWeChatAddFensAdObjectList(pageIndex, adNumPerPage);

                    listener.onRequestWeChatAddFensAdSuccessed(context, objectList);

                } catch (NetworkException e) {
                    try {
                        listener.onRequestWeChatAddFensAdFailed();
                    } catch (Throwable e2) {
                        ErrorLogger.logThrowable(e2);
                    }
                } catch (ErrorCodeException e) {
                    try {
                        listener.onRequestWeChatAddFensAdFailedWithErrorCode(e.getErrCode());
                    } catch (Throwable e2) {
                        ErrorLogger.logThrowable(e2);
                    }
                } catch (Throwable e) {
                    // do nothing
                }
            }
        });
    }

    /**
     * 开始一次微信加粉任务, 并且监听加粉任务开始执行的返回码
     * 
     * @param adObject 广告数据对象
     * @param listener 开始微信加粉任务回调接口
     * @deprecated 这是旧版功能
     */
    @Deprecated
    public void startWeChatAddFensAd(WeChatAddFensAdObject adObject, OnStartWeChatAddFensAdListListener listener) {
        if (adObject == null) {
            return;
        }
        // Mirrors startAddFans, but compares the code with
        // OnStartWeChatAddFensAdListListener.CODE_SUCCESS.
        try {
            ensureImplLoaded();
            Method m = implClass.getMethod(SdkTexts.startWeChatAddFensAdMethod(), String.class);
            Object result = m.invoke(implInstance, adObject.toJsonString());
            if (result != null && listener != null) {
                int code = Integer.parseInt(result.toString());
                if (code == OnStartWeChatAddFensAdListListener.CODE_SUCCESS) {
                    listener.onStartSuccess();
                } else {
                    listener.onStartFailed(code);
                }
            }
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * 开始一次微信加粉任务
     * 
     * @param adObject 广告数据对象
     * @deprecated 这是旧版功能
     */
    @Deprecated
    public void startWeChatAddFensAd(WeChatAddFensAdObject adObject) {
        this.startWeChatAddFensAd(adObject, null);
    }

    /**
     * 根据广告的请求类型，及页码和每页广告的数量这三个函数实参，获取对应的广告列表
     * 
     * @param requestType 广告请求类型 <br />
     *            {@link DiyOfferWallManager#ym_param_REQUEST_ALL}：所有类型 <br />
     *            {@link DiyOfferWallManager#ym_param_REQUEST_APP}：App <br />
     *            {@link DiyOfferWallManager#ym_param_REQUEST_GAME}：游戏 <br />
     *            {@link DiyOfferWallManager#ym_param_REQUEST_SPECIAL_SORT}：特殊排序 <br />
     *            {@link DiyOfferWallManager#ym_param_REQUEST_EXTRA_TASK}：额外任务<br />
     * @param pageIndex 请求数据的页码
     * @param adNumPerPage 每页广告的数量
     * @return 广告列表，如果请求数据失败，则该函数将返回null
     * @throws NetworkException 网络异常时会抛出该异常
     * @throws ErrorCodeException 服务器报错时会抛出该异常
     */
    public AppSummaryObjectList getOfferWallAdList(int requestType, int pageIndex, int adNumPerPage) {
        // Same envelope handling; the request type, page and size go to the implementation without
        // any range check, and data is read through AppSummaryObjectList.loadFromJson.
        try {
            Object result = null;
            try {
                ensureImplLoaded();
                Method m = implClass.getMethod(SdkTexts.offerWallAdListMethod(), int.class, int.class, int.class);
                result = m.invoke(implInstance, requestType, pageIndex, adNumPerPage);
            } catch (Throwable e) {
                // do nothing
            }

            if (result == null) {
                return null;
            }

            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                String data = JsonUtil.optString(jsonObject, "data", null);
                String net = JsonUtil.optString(jsonObject, "net", null);
                String err = JsonUtil.optString(jsonObject, "err", null);
                if (!StringUtil.isEmpty(net)) {
                    jsonObject = new JSONObject(net);
                    throw new NetworkException("%s", JsonUtil.optString(jsonObject, "a", null));
                }
                if (!StringUtil.isEmpty(err)) {
                    jsonObject = new JSONObject(err);
                    String msg = JsonUtil.optString(jsonObject, "a", null);
                    int errCode = JsonUtil.optInt(jsonObject, "b", -1);
                    throw new ErrorCodeException(errCode, "%s", msg);
                }
                AppSummaryObjectList appSummaryObjectList = new AppSummaryObjectList();
                appSummaryObjectList.loadFromJson(data);
                return appSummaryObjectList;
            } catch (JSONException e) {
                // do nothing
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 根据requestType参数来加载广告数据 <br/>
     * 广告请求类型见{@link DiyOfferWallManager#getOfferWallAdList(int, int, int)}
     * 
     * @param requestType 广告请求类型
     * @param pageIndex 加载广告数据的页码
     * @param adNumberPage 每页加载多少条广告
     * @param appSummaryDataInterface 加载广告数据回调接口
     */
    public void loadOfferWallAdList(final int requestType, final int pageIndex, final int adNumberPage,
            final AppSummaryDataInterface appSummaryDataInterface) {

        // A missing listener is reported through ErrorLogger before returning, and no request is
        // made.
        if (appSummaryDataInterface == null) {
            ErrorLogger.logMessage(SdkTexts.nullAppSummaryListenerMessage());
            return;
        }

        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // 让编译器接受下面对不声明抛出的受检异常的捕获
                    if (false) {
                        throw (NetworkException) null;
                    }
                    if (false) {
                        throw (ErrorCodeException) null;
                    }
                    AppSummaryObjectList appSummaryObjectList = getOfferWallAdList(requestType, pageIndex, adNumberPage);
                    appSummaryDataInterface.onLoadAppSumDataSuccess(context, appSummaryObjectList);
                } catch (NetworkException e) {
                    try {
                        appSummaryDataInterface.onLoadAppSumDataFailed();
                    } catch (Throwable e2) {
                        ErrorLogger.logThrowable(e2);
                    }
                } catch (ErrorCodeException e) {
                    try {
                        appSummaryDataInterface.onLoadAppSumDataFailedWithErrorCode(e.getErrCode());
                    } catch (Throwable e2) {
                        ErrorLogger.logThrowable(e2);
                    }
                } catch (Throwable e) {
                    // Unlike the add-fans loaders, other failures are logged here, including an
                    // exception thrown by the success callback.
                    ErrorLogger.logError(SdkTexts.loadOfferWallErrorMessage(), e);
                }
            }
        });
    }

    /**
     * 根据广告摘要数据对象里面的{@link AppSummaryObject#getAdKey()}，用来获取相关广告详细数据
     * 
     * @param appSummaryObject 广告摘要数据对象
     * @return 广告详细数据对象，如果下载数据失败则为null
     * @throws NetworkException 网络异常时会抛出该异常
     * @throws ErrorCodeException 服务器报错时会抛出该异常
     */
    public AppDetailObject getAppDetailData(AppSummaryObject appSummaryObject) {
        try {
            // A null summary returns null before the implementation is loaded; otherwise the
            // request is keyed by the summary's ad key.
            if (appSummaryObject == null) {
                return null;
            }

            Object result = null;
            try {
                ensureImplLoaded();
                Method m = implClass.getMethod(SdkTexts.appDetailDataMethod(), String.class);
                result = m.invoke(implInstance, appSummaryObject.getAdKey());
            } catch (Throwable e) {
                // do nothing
            }

            if (result == null) {
                return null;
            }

            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                String data = JsonUtil.optString(jsonObject, "data", null);
                String net = JsonUtil.optString(jsonObject, "net", null);
                String err = JsonUtil.optString(jsonObject, "err", null);
                if (!StringUtil.isEmpty(net)) {
                    jsonObject = new JSONObject(net);
                    throw new NetworkException("%s", JsonUtil.optString(jsonObject, "a", null));
                }
                if (!StringUtil.isEmpty(err)) {
                    jsonObject = new JSONObject(err);
                    String msg = JsonUtil.optString(jsonObject, "a", null);
                    int errCode = JsonUtil.optInt(jsonObject, "b", -1);
                    throw new ErrorCodeException(errCode, "%s", msg);
                }
                AppDetailObject appDetailObject = new AppDetailObject();
                appDetailObject.loadFromJson(data);
                return appDetailObject;
            } catch (JSONException e) {
                // do nothing
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 加载广告详细数据
     * 
     * @param appSumObject 广告摘要数据对象
     * @param appDetailDataInterface 下载广告详细数据结果监听器
     */
    public void loadAppDetailData(final AppSummaryObject appSumObject,
            final AppDetailDataInterface appDetailDataInterface) {

        if (appDetailDataInterface == null) {
            ErrorLogger.logMessage(SdkTexts.nullAppDetailListenerMessage());
            return;
        }

        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // 让编译器接受下面对不声明抛出的受检异常的捕获
                    if (false) {
                        throw (NetworkException) null;
                    }
                    if (false) {
                        throw (ErrorCodeException) null;
                    }
                    // A null summary makes getAppDetailData return null, and the success callback
                    // receives that null.
                    AppDetailObject appDetailObject = getAppDetailData(appSumObject);
                    appDetailDataInterface.onLoadAppDetailDataSuccess(context, appDetailObject);
                } catch (NetworkException e) {
                    try {
                        appDetailDataInterface.onLoadAppDetailDataFailed();
                    } catch (Throwable e2) {
                        ErrorLogger.logThrowable(e2);
                    }
                } catch (ErrorCodeException e) {
                    try {
                        appDetailDataInterface.onLoadAppDetailDataFailedWithErrorCode(e.getErrCode());
                    } catch (Throwable e2) {
                        ErrorLogger.logThrowable(e2);
                    }
                } catch (Throwable e) {
                    ErrorLogger.logError(SdkTexts.loadAppDetailErrorMessage(), e);
                }
            }
        });
    }

    /**
     * 根据广告详情数据对象里面的{@link AppDetailObject#getAdKey()}打开或下载应用程序
     * 
     * @param activity Activity上下文
     * @param appDetailObject 广告详细数据对象
     * @param listener 应用下载限制结果监听器
     */
    public void openOrDownloadApp(Activity activity, AppDetailObject appDetailObject,
            AdDownloadLimitListener listener) {

        // Without an activity or a detail object nothing happens, not even listener registration.
        if (activity == null || appDetailObject == null) {
            return;
        }

        try {
            // DownloadLimitNotifier keeps the listener object, while the implementation receives
            // only this int, with -1 meaning no listener.
            int callbackHashCode = -1;
            if (listener != null) {
                callbackHashCode = listener.hashCode();
            }
            try {
                // These two steps have their own catch, so a failure in either still lets the open
                // or download request go ahead.
                DownloadEventLoader.load(context);
                DownloadLimitNotifier.getInstance().registerListener(listener);
            } catch (Throwable e) {
                // do nothing
            }

            this.ensureImplLoaded();

            // The implementation receives the activity, the ad key and the listener's hash code.
            Method m = implClass.getMethod(SdkTexts.openOrDownloadAppMethod(), Activity.class, String.class, int.class);
            m.invoke(implInstance, activity, appDetailObject.getAdKey(), callbackHashCode);
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * 根据广告详情数据对象里面的{@link AppDetailObject#getAdKey()}打开或下载应用程序
     * 
     * @param activity Activity上下文
     * @param appDetailObject 广告详细数据对象
     */
    public void openOrDownloadApp(Activity activity, AppDetailObject appDetailObject) {
        this.openOrDownloadApp(activity, appDetailObject, null);
    }

    /**
     * 根据广告摘要数据对象里面的{@link AppSummaryObject#getAdKey()}打开或下载应用程序
     * 
     * @param activity Activity上下文
     * @param appSummaryObject 广告摘要数据对象
     * @param listener 应用下载限制结果监听器
     */
    public void openOrDownloadApp(Activity activity, AppSummaryObject appSummaryObject,
            AdDownloadLimitListener listener) {
        // The summary is wrapped in an AppDetailObject so that every overload ends in the same
        // method.
        AppDetailObject appDetailObject = new AppDetailObject(appSummaryObject);
        this.openOrDownloadApp(activity, appDetailObject, listener);
    }

    /**
     * 根据广告摘要数据对象里面的{@link AppSummaryObject#getAdKey()}打开或下载应用程序
     * 
     * @param activity Activity上下文
     * @param appSummaryObject 广告摘要数据对象
     */
    public void openOrDownloadApp(Activity activity, AppSummaryObject appSummaryObject) {
        AppDetailObject appDetailObject = new AppDetailObject(appSummaryObject);
        this.openOrDownloadApp(activity, appDetailObject, null);
    }

    /**
     * 校验第三方开发者配置的自定义平台的广告网络配置是否正确
     * 
     * @return 返回true则表示配置正确，否则配置不正确
     */
    public boolean checkDiyOffersAdConfig() {
        return AdConfigChecker.checkConfig(context, false);
    }

    /**
     * 通过实现类查询SDK状态
     * 
     * @param param 查询类型
     * @return 查询结果，查询失败时返回1
     */
    static int getSdkStatus(int param) {
        try {
            // invoke gets a null receiver, so the target must be static; any exception, for
            // example a missing class name or an unparsable result, gives 1.
            Method m = DiyOfferWallManager.class.getClassLoader().loadClass(implClassName)
                    .getMethod(SdkTexts.sdkStatusMethod(), int.class);
            Object result = m.invoke(null, param);
            if (result == null) {
                return 1;
            }
            return Integer.parseInt(result.toString());
        } catch (Throwable e) {
            // do nothing
        }
        return 1;
    }

    /**
     * 通过实现类查询SDK标志
     * 
     * @param param 查询类型
     * @return 查询结果，查询失败时返回0
     */
    static int getSdkFlag(int param) {
        try {
            // Same lookup as getSdkStatus, but every failure gives 0; for example, a result of "3"
            // returns 3 and a null result returns 0.
            Method m = DiyOfferWallManager.class.getClassLoader().loadClass(implClassName)
                    .getMethod(SdkTexts.sdkFlagMethod(), int.class);
            Object result = m.invoke(null, param);
            if (result == null) {
                return 0;
            }
            return Integer.parseInt(result.toString());
        } catch (Throwable e) {
            // do nothing
        }
        return 0;
    }

    /**
     * 不声明受检异常而重新抛出原异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, and T is inferred as RuntimeException
        // at each call site, so checked exceptions escape methods that do not declare them.
        throw (T) thrown;
    }

}
