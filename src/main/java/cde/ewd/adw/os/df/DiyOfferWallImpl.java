package cde.ewd.adw.os.df;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import android.content.Context;

import cde.ewd.adw.os.AdConfigChecker;
import x.y.net.BackgroundExecutor;
import x.y.net.JsonUtil;

/**
 * DiyOfferWallManager通过反射加载的实现类，类名见ClassNameSuffix.implClassSuffix()。
 * 列表和详情方法向广告服务器（地址见清单文件的meta-data）发出请求，返回管理器解析的信封：
 * 服务器应答时为 {"data": 应答}，服务器报错时为 {"err": 应答}，连不上服务器时为 {"net": {"a": 信息}}。
 */
class DiyOfferWallImpl
{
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
            URL url = new URL(AdConfigChecker.getServerUrl(context) + path);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try
            {
                boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                String body = read(ok ? connection.getInputStream() : connection.getErrorStream());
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
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }
        catch (IOException e)
        {
            return "";
        }
    }
}
