package cde.ewd.adw.os.df;

/**
 * 广告下载限制监听器
 * 广告下载数量达到限制后，会执行监听器的{@link #onReachAdDownloadMaxLimit()}
 * 应用可在此方法中做相应的后续操作
 * 
 */
public interface AdDownloadLimitListener
{
    /**
     * 广告下载达到限制调用此方法
     */
    public void onReachAdDownloadMaxLimit();
}
