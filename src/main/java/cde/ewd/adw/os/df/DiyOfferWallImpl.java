/*
 * Talks to the ad server and acts on ads. Every list, detail and report call builds a GET URL from
 * the manifest's server address plus a path, and request wraps the outcome in a JSON envelope with
 * one key, "data", "err" or "net", each holding text. The list and detail methods block their
 * caller, while the report methods and openOrDownloadApp hand their work to BackgroundExecutor.
 * The start methods read an ad from JSON, check it and launch an installed app, returning a status
 * code; openOrDownload opens, shows, browses to or downloads an ad, with DownloadEventLoader's
 * count capping downloads.
 */
package cde.ewd.adw.os.df;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import cde.ewd.adw.os.AdConfigChecker;
import x.y.net.BackgroundExecutor;
import x.y.net.ErrorLogger;
import x.y.net.JsonUtil;

/**
 * DiyOfferWallManager通过反射加载的实现类，类名见SdkTexts.implClassSuffix()。
 * 列表和详情方法向广告服务器（地址见清单文件的meta-data）发出请求，返回管理器解析的信封：
 * 服务器应答时为 {"data": 应答}，服务器报错时为 {"err": 应答}，连不上服务器时为 {"net": {"a": 信息}}。
 */
class DiyOfferWallImpl
{
    static final String WE_CHAT_PACKAGE_NAME = "com.tencent.mm";
    
    /** 同时进行的下载数量上限 */
    static final int MAX_RUNNING_DOWNLOADS = 3;
    
    private final Context context;
    
    public DiyOfferWallImpl(Context context)
    {
        this.context = context;
    }
    
    public void onAppLaunch()
    {
        report("launch");
    }
    
    public void onAppExit()
    {
        report("exit");
    }
    
    private void report(final String event)
    {
        BackgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // With a server URL ending in "/" and the package com.example.app, this requests
                // ".../launch?pkg=com.example.app"; the path has no leading slash, so the
                // meta-data value must supply the separator.
                request(event + "?pkg=" + encode(context.getPackageName()));
            }
        });
    }
    
    public String requestOfferWallAdList(int requestType, int pageIndex, int adNumPerPage)
    {
        return request("offerwall?type=" + requestType + "&page=" + pageIndex + "&size=" + adNumPerPage);
    }
    
    public String requestAddFansAdList(int pageIndex, int adNumPerPage)
    {
        return request("addfans?page=" + pageIndex + "&size=" + adNumPerPage);
    }
    
    public String requestWeChatAddFensAdList(int pageIndex, int adNumPerPage)
    {
        return request("wechat?page=" + pageIndex + "&size=" + adNumPerPage);
    }
    
    public String requestAppDetail(String adKey)
    {
        return request("detail?key=" + encode(adKey));
    }
    
    private String request(String path)
    {
        JSONObject envelope = new JSONObject();
        try
        {
            // Without the meta-data the text starts with "null", which names no protocol, so the
            // URL constructor throws MalformedURLException and the call ends in a "net" envelope.
            URL url = new URL(AdConfigChecker.getServerUrl(context) + path);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try
            {
                // getResponseCode sends the request; only 200 counts as success, so a 204 and a
                // 404 both put the body under "err".
                boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                String body = read(ok ? connection.getInputStream() : connection.getErrorStream());
                // The body is stored as a string, so readers parse the "data" value a second time,
                // as openOrDownloadApp does.
                JsonUtil.put(envelope, ok ? "data" : "err", body);
            }
            finally
            {
                connection.disconnect();
            }
        }
        catch (IOException e)
        {
            JSONObject net = new JSONObject();
            // String.valueOf(e) gives the exception's class name followed by its message; the
            // inner object is itself stored as text under "net".
            JsonUtil.put(net, "a", String.valueOf(e));
            JsonUtil.put(envelope, "net", net.toString());
        }
        return envelope.toString();
    }
    
    private static String read(InputStream in) throws IOException
    {
        if (in == null)
        {
            return "";
        }
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4096-byte chunks until read returns -1, then decodes the whole
            // body as UTF-8 at once, so a multi-byte character split across two chunks stays
            // intact.
            for (int n; (n = in.read(buffer)) > 0; )
            {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
        finally
        {
            in.close();
        }
    }
    
    private static String encode(String value)
    {
        try
        {
            // String.valueOf turns null into "null" rather than throwing; the catch covers only
            // the charset lookup.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }
        catch (IOException e)
        {
            return "";
        }
    }
    
    /**
     * @return OnStartAddFansListener的代码
     */
    public int startAddFans(String adJson)
    {
        // Parses and checks the ad, then launches the ad's own package; invalid data returns
        // CODE_DATA_INVALID without touching the package manager.
        AddFansAd ad = new AddFansAd();
        ad.fromJsonString(adJson);
        if (!ad.isValid())
        {
            return OnStartAddFansListener.CODE_DATA_INVALID;
        }
        return launch(ad.getPackageName());
    }
    
    /**
     * @return OnStartWeChatAddFensAdListListener的代码，旧版广告没有包名，打开的是微信
     */
    public int startWeChatAddFensAd(String adJson)
    {
        WeChatAddFensAdObject ad = new WeChatAddFensAdObject();
        ad.fromJsonString(adJson);
        if (!ad.isValid())
        {
            return OnStartWeChatAddFensAdListListener.ERR_CODE_DATA_INVALID;
        }
        // A valid ad launches WE_CHAT_PACKAGE_NAME, whatever package the ad names.
        return launch(WE_CHAT_PACKAGE_NAME);
    }
    
    /**
     * 启动应用。两个监听器的代码取值相同，这里用OnStartAddFansListener的常量。
     */
    private int launch(String packageName)
    {
        // The checks run in this order: null context, package not installed, no launch intent,
        // start failure. The first problem found decides the code.
        if (context == null)
        {
            return OnStartAddFansListener.CODE_CONTEXT_IS_NULL;
        }
        PackageManager packageManager = context.getPackageManager();
        try
        {
            packageManager.getPackageInfo(packageName, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return OnStartAddFansListener.CODE_WE_CHAT_APPLICATION_NOT_INSTALLED;
        }
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent == null)
        {
            return OnStartAddFansListener.CODE_CAN_NOT_GET_WE_CHAT_INTENT;
        }
        try
        {
            // NEW_TASK is needed because context need not be an Activity, and starting an activity
            // from another kind of context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Throwable e)
        {
            return OnStartAddFansListener.CODE_CAN_NOT_START_WE_CHAT_APPLICATION;
        }
        return OnStartAddFansListener.CODE_SUCCESS;
    }
    
    /**
     * 在后台线程上按广告的键读取详情，再按广告形式打开或下载应用
     */
    public void openOrDownloadApp(final Activity activity, final String adKey, final int listenerHashCode)
    {
        BackgroundExecutor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                // An "err" or "net" envelope has no "data" key, so the task ends here without
                // opening anything or calling any listener.
                String data = JsonUtil.optString(JsonUtil.parse(requestAppDetail(adKey)), "data", null);
                if (data == null)
                {
                    return;
                }
                AppDetailObject ad = new AppDetailObject();
                ad.loadFromJson(data);
                try
                {
                    openOrDownload(activity, ad, listenerHashCode);
                }
                catch (Throwable e)
                {
                    ErrorLogger.logThrowable(e);
                }
            }
        });
    }
    
    /**
     * Static synchronized, so across all instances the running-count check and the record call
     * happen as one step. With 2 downloads running and two calls arriving together, the first
     * enqueues the third download and the second call reaches the limit.
     */
    private static synchronized void openOrDownload(Activity activity, AppDetailObject ad, int listenerHashCode)
    {
        switch (ad.getAdForm())
        {
            case AdForm.DOWNLOAD:
            {
                // An app that is already installed is opened instead of being downloaded again.
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(ad.getPackageName());
                if (launchIntent != null)
                {
                    activity.startActivity(launchIntent);
                }
                else if (DownloadEventLoader.runningCount() >= MAX_RUNNING_DOWNLOADS)
                {
                    DownloadLimitNotifier.getInstance().notifyReachLimit(listenerHashCode);
                }
                else
                {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ad.getDownloadUrl()));
                    request.setTitle(ad.getAppName());
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,
                            ad.getPackageName() + ".apk");
                    DownloadManager downloadManager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
                    // enqueue returns the download id; recording it under the ad id lets the
                    // completion broadcast name the ad, and the entry counts toward the limit
                    // until then.
                    DownloadEventLoader.record(downloadManager.enqueue(request), ad.getAdId());
                }
                break;
            }
            case AdForm.GO2GP:
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ad.getPackageName())));
                break;
            }
            case AdForm.GO2WEB:
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl())));
                break;
            }
            default:
            {
                break;
            }
        }
    }
}
