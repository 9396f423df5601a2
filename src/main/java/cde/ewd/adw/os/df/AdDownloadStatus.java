/*
 * Integer codes for an ad's download state: 0 not downloaded, 1 downloaded, 2 downloading.
 */
package cde.ewd.adw.os.df;

public class AdDownloadStatus
{
    /**
     * 没有下载过
     */
    public static final int NOT_DOWNLOAD = 0;
    
    /**
     * 已经下载了
     */
    public static final int ALERADY_DOWNLOAD = 1;
    
    /**
     * 下载中
     */
    public static final int DOWNLOADING = 2;
}
