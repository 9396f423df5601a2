package cde.ewd.adw.os.df;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import x.y.net.JsonUtil;

/**
 * One page of AppSummaryObject items, read from the same keys as AddFansAdList: "a" page index,
 * "b" per-page count, "c" an array of nested ad JSON strings.
 */
public class AppSummaryObjectList implements Serializable
{
    private int pageIndex;
    
    private int perPageNumber;
    
    private List list;
    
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
     * Returns null, instead of throwing, for a null list or an index out of range.
     */
    public AppSummaryObject get(int i)
    {
        try
        {
            return (AppSummaryObject)list.get(i);
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    public boolean isEmpty()
    {
        return size() == 0;
    }
    
    public int size()
    {
        return list == null ? 0 : list.size();
    }
    
    /**
     * If "c" is missing, the earlier items are kept. If parsing gives null, nothing changes.
     */
    public void loadFromJson(String jsonString)
    {
        JSONObject bodyObject = JsonUtil.parse(jsonString);
        if (bodyObject == null)
            return;
        
        pageIndex = JsonUtil.optInt(bodyObject, "a", 0);
        perPageNumber = JsonUtil.optInt(bodyObject, "b", 0);
        
        JSONArray adList = JsonUtil.optJSONArray(bodyObject, "c", null);
        if (adList != null)
        {
            list = new ArrayList();
            for (int i = 0; i < adList.length(); i++)
            {
                String objStr = JsonUtil.optStringAt(adList, i, null);
                if (objStr != null)
                {
                    AppSummaryObject ad = new AppSummaryObject();
                    ad.loadFromJson(objStr);
                    list.add(ad);
                }
            }
        }
    }
}
