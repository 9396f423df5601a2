/*
 * Wraps a lazily created list of AppExtraTaskObject items for an app ad. add creates the list on
 * first use and refuses null, while get, isEmpty and size treat a missing list as empty.
 * toJsonString writes each item's own JSON text as a string element of one array, and
 * fromJsonString reads that shape back, replacing the current items.
 */
package cde.ewd.adw.os.df;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import x.y.net.ErrorLogger;
import x.y.net.JsonUtil;

public class AppExtraTaskObjectList implements Serializable
{
    private ArrayList list;
    
    public boolean add(AppExtraTaskObject appExtraTaskObject)
    {
        if(appExtraTaskObject == null)
        {
            return false;
        }
        
        if (list == null)
        {
            list = new ArrayList();
        }
        
        return list.add(appExtraTaskObject);
    }
    
    public AppExtraTaskObject get(int i)
    {
        if (list == null)
        {
            return null;
        }
        
        // Out-of-range indexes, negatives included, give null instead of an exception.
        if (i < 0 || i >= list.size())
        {
            return null;
        }
        
        return (AppExtraTaskObject)list.get(i);
    }
    
    /**
     * 判断额外任务列表是空
     * 
     * @return 若列表项空，返回真
     */
    public boolean isEmpty()
    {
        return list == null || list.isEmpty();
    }
    
    /**
     * 获取额外任务列表项大小
     * 
     * @return 返回列表项大小
     */
    public int size()
    {
        if (list == null)
        {
            return 0;
        }
        else
        {
            return list.size();
        }
    }
    
    @Override
    public String toString()
    {
        try
        {
            if (list == null || list.isEmpty())
            {
                // An empty or missing list prints as the literal text "null".
                return "null";
            }
            
            StringBuilder sb = new StringBuilder();
            
            for (int i = 0; i < list.size(); i ++)
            {
                // Each item gets a header with its zero-based index, such as "### 0 :"; a null
                // item throws here, is logged below, and the method then falls back to
                // Object.toString.
                sb.append(String.format("\n ### %d :\n%s", i, list.get(i).toString()));
            }
            
            return sb.toString();
        }
        catch (Throwable e)
        {
            ErrorLogger.logThrowable(e);
        }
        
        return super.toString();
    }
    
    String toJsonString()
    {
        // Returns null rather than "[]" when there are no items; a list holding only null entries
        // still yields "[]".
        if (list == null || list.isEmpty())
        {
            return null;
        }
        else
        {
            JSONArray jsonArray = new JSONArray();
            
            for (Object obj : list)
            {
                if (obj == null)
                {
                    continue;
                }
                
                try
                {
                    AppExtraTaskObject appExtraTaskObject = (AppExtraTaskObject)obj;
                    // A failed cast lands in the empty catch and drops that entry from the output.
                    jsonArray.put(appExtraTaskObject.toJsonString());
                }
                catch (Exception e)
                {
                }
            }
            
            return jsonArray.toString();
        }
    }
    
    void fromJsonString(String jsonString)
    {
        try
        {
            // Parsing comes first, so invalid JSON throws before the clear and the current items
            // survive; the JSONException is then swallowed.
            JSONArray jsonArray = new JSONArray(jsonString);
            if (list != null)
            {
                list.clear();
            }
            
            if (list == null)
            {
                list = new ArrayList();
            }
            
            for (int k = 0; k < jsonArray.length(); k ++)
            {
                String itemStr = JsonUtil.optStringAt(jsonArray, k, null);
                // Elements for which optStringAt returns null are skipped.
                if (itemStr != null)
                {
                    AppExtraTaskObject appExtraTaskObject = new AppExtraTaskObject();
                    appExtraTaskObject.fromJsonString(itemStr);
                    list.add(appExtraTaskObject);
                }
            }
        }
        catch (JSONException e)
        {
        }
    }
}
