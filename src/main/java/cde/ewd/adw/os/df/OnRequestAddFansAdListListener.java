package cde.ewd.adw.os.df;

/**
 * All callbacks run on a background thread. The success list may be null when the request failed
 * silently.
 */
public interface OnRequestAddFansAdListListener {

    /**
     * 请求微信加粉广告成功回调方法
     * 
     * @param addFansAdList 加粉广告列表数据
     */
    void onRequestAddFansAdListSuccess(AddFansAdList addFansAdList);

    /**
     * 请求微信加粉广告失败回调方法
     */
    void onRequestAddFansAdListFailed();

    /**
     * 请求微信加粉广告失败回调方法
     * @param errCode 失败代码
     */
    void onRequestAddFansAdListFailedWithErrorCode(int errCode);
}
