package cde.ewd.adw.os.df;

/**
 * 广告应用下载结果的回调，通过{@link DiyOfferWallManager#registerListener(DiyAppNotify)}注册。
 * 回调在接收下载完成广播的线程上执行。
 */
public interface DiyAppNotify
{
    /**
     * 广告应用下载完成
     * 
     * @param adId 广告编号
     */
    public void onAppDownloadSuccess(int adId);
    
    /**
     * 广告应用下载失败
     * 
     * @param adId 广告编号
     */
    public void onAppDownloadFailed(int adId);
}
