/*
 * Keeps one process-wide set of download listeners and passes each download outcome, by ad id, to
 * all of them.
 */
package cde.ewd.adw.os.df;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 保存已注册的{@link DiyAppNotify}，并把下载结果告诉每一个
 */
class DiyAppNotifier
{
    private static final DiyAppNotifier INSTANCE = new DiyAppNotifier();
    
    /**
     * Copy-on-write, so each notify loop runs over a snapshot and a listener may unregister itself
     * from inside its callback.
     */
    private final List<DiyAppNotify> listeners = new CopyOnWriteArrayList<DiyAppNotify>();
    
    static DiyAppNotifier getInstance()
    {
        return INSTANCE;
    }
    
    void addListener(DiyAppNotify listener)
    {
        // Null and already present listeners are ignored, so registering twice still gives one
        // callback per event.
        if (listener != null && !listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }
    
    void removeListener(DiyAppNotify listener)
    {
        listeners.remove(listener);
    }
    
    void notifyDownloadSuccess(int adId)
    {
        for (DiyAppNotify listener : listeners)
        {
            listener.onAppDownloadSuccess(adId);
        }
    }
    
    void notifyDownloadFailed(int adId)
    {
        for (DiyAppNotify listener : listeners)
        {
            listener.onAppDownloadFailed(adId);
        }
    }
}
