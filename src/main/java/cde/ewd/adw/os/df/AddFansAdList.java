/*
 * Holds one page of AddFansAd items plus its page index and page size, filled from a JSON body
 * whose keys "a", "b" and "c" carry those three parts. The item list is created lazily, by add or
 * by fromJsonString, and the read methods treat a missing list as empty instead of throwing.
 */
package cde.ewd.adw.os.df;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import x.y.net.JsonUtil;

public class AddFansAdList implements Serializable
{
    private int pageIndex;
    
    private int perPageNumber;
    
    private List list;
    
    public AddFansAdList()
    {
    	
    }
    
    /**
     * 获取当前页码
     * @return 页码
     */
    public int getPageIndex()
    {
        return pageIndex;
    }
    
    /**
     * 获取每页记录数量
     * @return 每页记录数量
     */
    public int getPerPageNumber()
    {
        return perPageNumber;
    }
    
    /**
     * Creates the list on first use; add calls it before each insert.
     */
    private synchronized void ensureList()
    {
        if (list == null)
        {
            list = new ArrayList();
        }
    }
    
    public boolean add(AddFansAd addFansAd)
    {
        if (addFansAd == null)
            return false;
        ensureList();
        return list.add(addFansAd);
    }
    
    /**
     * Returns null for a missing list, an index out of range or an element of another type, since
     * every exception is caught.
     */
    public AddFansAd get(int i)
    {
        try
        {
            return (AddFansAd)list.get(i);
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    public boolean isEmpty()
    {
        try
        {
            return list.isEmpty();
        }
        catch (Exception e)
        {
            return true;
        }
    }
    
    public int size()
    {
        try
        {
            return list.size();
        }
        catch (Exception e)
        {
            return 0;
        }
    }
    
    /**
     * Each element of "c" is the JSON text of one AddFansAd, parsed by AddFansAd.fromJsonString.
     * When "c" is absent the previous items stay, while pageIndex and perPageNumber are still
     * overwritten, defaulting to 0.
     */
    public void fromJsonString(String jsonString)
    {
        try
        {
            JSONObject bodyObject = JsonUtil.parse(jsonString);
            // A null from JsonUtil.parse ends the call with every field unchanged.
            if (bodyObject == null)
                return;
            
            pageIndex = JsonUtil.optInt(bodyObject, "a", 0);
            perPageNumber = JsonUtil.optInt(bodyObject, "b", 0);
            
            JSONArray adList = JsonUtil.optJSONArray(bodyObject, "c", null);
            if (adList != null)
            {
                int len = adList.length();
                if (list == null)
                {
                    list = new ArrayList();
                }
                else
                {
                    list.clear();
                }
                
                for (int i = 0; i < len; i++)
                {
                    String objStr = JsonUtil.optStringAt(adList, i, null);
                    if (objStr != null)
                    {
                        AddFansAd ad = new AddFansAd();
                        ad.fromJsonString(objStr);
                        list.add(ad);
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
    }
}
