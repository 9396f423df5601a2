/*
 * Process-wide registry of limit listeners keyed by hashCode, so a plain int handed to
 * DiyOfferWallImpl is enough to find the listener later.
 */
package cde.ewd.adw.os.df;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按哈希码保存{@link AdDownloadLimitListener}。实现类只拿到监听器的哈希码，下载数量达到上限时
 * 用它找回监听器。
 */
class DownloadLimitNotifier
{
    private static final DownloadLimitNotifier INSTANCE = new DownloadLimitNotifier();
    
    private final Map<Integer, AdDownloadLimitListener> listeners = new ConcurrentHashMap<Integer, AdDownloadLimitListener>();
    
    static DownloadLimitNotifier getInstance()
    {
        return INSTANCE;
    }
    
    void registerListener(AdDownloadLimitListener listener)
    {
        if (listener != null)
        {
            // A listener with an equal hash code replaces the earlier one, and entries are never
            // removed.
            listeners.put(listener.hashCode(), listener);
        }
    }
    
    void notifyReachLimit(int listenerHashCode)
    {
        // An unknown hash code finds no listener and nobody is told.
        AdDownloadLimitListener listener = listeners.get(listenerHashCode);
        if (listener != null)
        {
            listener.onReachAdDownloadMaxLimit();
        }
    }
}
