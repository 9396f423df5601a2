/*
 * Keeps a static map from download id to ad id: openOrDownload fills it through record, and
 * onReceive empties it as each download completes. The map's size is the running count that caps
 * new downloads. load must register the receiver before the recorded downloads finish, because
 * onReceive is the only place an entry leaves the map.
 */
package cde.ewd.adw.os.df;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;

/**
 * 记录库发起的下载（下载编号对应广告编号），在下载完成的广播到来时读取下载状态，
 * 通过{@link DiyAppNotifier}告知下载成功或失败。
 */
class DownloadEventLoader extends BroadcastReceiver
{
    private static DownloadEventLoader receiver;
    
    private static final Map<Long, Integer> downloads = new ConcurrentHashMap<Long, Integer>();
    
    /**
     * 在应用上下文上注册一次下载完成广播的接收器
     */
    static synchronized void load(Context context)
    {
        // Later calls return at once, so the receiver is registered at most once per process; a
        // null context is ignored.
        if (receiver != null || context == null)
        {
            return;
        }
        // The application context keeps the receiver alive beyond any single Activity.
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        receiver = new DownloadEventLoader();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 下载完成的广播由系统的下载程序发出，需要导出的接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        else
        {
            appContext.registerReceiver(receiver, filter);
        }
    }
    
    static void record(long downloadId, int adId)
    {
        downloads.put(downloadId, adId);
    }
    
    /**
     * @return 已记录、尚未结束的下载数量
     */
    static int runningCount()
    {
        return downloads.size();
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Removing the entry first frees its slot even when the download failed, and broadcasts
        // for downloads this class did not record are ignored.
        Integer adId = downloads.remove(downloadId);
        if (adId == null)
        {
            return;
        }
        boolean success = false;
        DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor != null)
        {
            try
            {
                // Success needs a row whose status is SUCCESSFUL; a missing row, for example one
                // for a download removed before this query, counts as a failure.
                success = cursor.moveToFirst()
                        && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
            }
            finally
            {
                cursor.close();
            }
        }
        if (success)
        {
            DiyAppNotifier.getInstance().notifyDownloadSuccess(adId);
        }
        else
        {
            DiyAppNotifier.getInstance().notifyDownloadFailed(adId);
        }
    }
}
