/*
 * Page of WeChat add-fans ads holding the page index, the page size and a lazily created list of
 * WeChatAddFensAdObject. The list is filled by fromJsonString from keys a, b and c, or one item at
 * a time through add. size, isEmpty and get all treat a list that was never created as empty.
 */
package cde.ewd.adw.os.df;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import x.y.net.JsonUtil;

/**
 * 微信加粉良品铺广告对象列表，用于存储WeChatAddFensAdObjectList对象的相关数据
 *
 * @deprecated 这是旧版功能
 */
@Deprecated
public class WeChatAddFensAdObjectList implements Serializable {


    // 请求到的广告的页码
    private int pageIndex;
    // 每页请求了几条广告
    private int perPageNumber;

    /**
     * Raw list that holds only WeChatAddFensAdObject values, because add and fromJsonString are
     * its only writers; get casts each value on the way out.
     */
    private ArrayList items;

    /**
     * 获取当前请求的广告所在的页码
     * @return 被请求的广告所在的页码
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 获取每页广告数量
     * @return 每页广告数量
     */
    public int getPerPageNumber() {
        return perPageNumber;
    }

    private synchronized void ensureItems() {
        if (items == null) {
            items = new ArrayList();
        }
    }

    /**
     * 添加一个广告
     * @param adObject 广告数据对象 {@link WeChatAddFensAdObject}
     * @return 添加成功则返回true，否则返回false
     */
    public boolean add(WeChatAddFensAdObject adObject) {
        if (adObject == null) {
            return false;
        }
        this.ensureItems();
        return this.items.add(adObject);
    }

    /**
     * 获取指定位置的加粉良品铺广告数据
     * @param location 第几个广告列表中位置，从0开始，这个要大于等于0且小于列表的size()
     * @return 对应位置的加粉广告数据，如果获取失败或者索引越界则返回null
     */
    public WeChatAddFensAdObject get(int location) {
        if (items == null) {
            return null;
        }
        // For example, with 3 items, locations 0 to 2 return ads, while 3 or -1 return null.
        if (location < 0 || location >= items.size()) {
            return null;
        }
        return (WeChatAddFensAdObject) items.get(location);
    }

    /**
     * 查看广告列表是否为空
     * @return List.size() <= 0时则返回true，否则返回false
     */
    public boolean isEmpty() {
        return (this.size() <= 0);
    }

    /**
     * @return 返回广告列表的大小
     */
    public int size() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * 从json字符串中反序列化创建此对象
     *
     * @param jsonString json字符串
     */
    public void fromJsonString(String jsonString) {
        try {
            JSONObject jsonObject = JsonUtil.parse(jsonString);
            // A null parse result returns at once, leaving the earlier page values and items
            // unchanged.
            if (jsonObject == null) {
                return;
            }

            this.pageIndex = JsonUtil.optInt(jsonObject, "a", 0);
            this.perPageNumber = JsonUtil.optInt(jsonObject, "b", 0);

            JSONArray array = JsonUtil.optJSONArray(jsonObject, "c", null);

            // Clearing first makes a second parse replace the earlier items instead of adding to
            // them.
            if (this.items != null) {
                this.items.clear();
            }

            if (this.items == null) {
                this.items = new ArrayList();
            }

            if (array != null) {

                for (int i = 0; i < array.length(); i++) {

                    // Each array element is itself a JSON string for one ad; an element that
                    // cannot be read as a string is skipped.
                    String adJson = JsonUtil.optStringAt(array, i, null);

                    if (adJson == null) {
                        continue;
                    }

                    WeChatAddFensAdObject weChatAddFensAdObject = new WeChatAddFensAdObject();
                    // A malformed element still adds an ad whose fields keep their Java defaults;
                    // an exception from any element ends the loop, and the items added so far are
                    // kept.
                    weChatAddFensAdObject.fromJsonString(adJson);
                    this.items.add(weChatAddFensAdObject);
                }
            }

        } catch (Exception e) {
            // do nothing
        }
    }
}
