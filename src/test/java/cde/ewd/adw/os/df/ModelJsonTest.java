/*
 * Tests the JSON model classes on their own under Robolectric, with no server. Most tests load a
 * fixture, write it back out with the class's own output method and load that again, so the input
 * and output formats must agree. Other tests check the validity rules and check that unreadable
 * text leaves already loaded fields alone.
 */
package cde.ewd.adw.os.df;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelJsonTest
{
    /**
     * A JSON array whose single element is object text, not an object; the double escaping keeps
     * the inner quotes after Java unquotes the literal.
     */
    private static final String TASKS = "[\"{\\\"a\\\":\\\"level 10\\\",\\\"b\\\":200,\\\"c\\\":1,\\\"e\\\":1767225600000}\"]";
    
    /**
     * TASKS goes in through JSONObject.quote, so the detail holds its task list as a string of
     * array text whose element is again object text; the screenshot list is likewise array text
     * inside a string.
     */
    private static final String DETAIL = "{\"b\":102,\"s\":\"Gems\",\"t\":\"com.example.gems\",\"u\":0,\"l\":300,"
            + "\"c\":73400320,\"r\":\"https://downloads.example.com/gems.apk\",\"h\":" + JSONObject.quote(TASKS) + ","
            + "\"aa\":\"4.0.1\",\"bb\":\"[\\\"s1.png\\\",\\\"s2.png\\\"]\",\"dd\":\"game\"}";
    
    /**
     * The flow-chart entry is object text inside a real array, and the points arrive as the string
     * "1.5", which reads back as the float 1.5.
     */
    private static final String ADD_FANS = "{\"a\":201,\"b\":162,\"c\":\"Food\",\"d\":\"1.5\",\"i\":[\"{\\\"a\\\":1,\\\"b\\\":\\\"step.png\\\"}\"],"
            + "\"k\":\"food_daily\",\"l\":\"menu\",\"o\":\"com.tencent.mm\",\"p\":2}";
    
    private static final String WE_CHAT = "{\"b\":301,\"c\":\"https://wx.example.com/301\",\"i\":162,\"m\":\"book_club\",\"n\":\"read\"}";
    
    @Test
    public void summaryAndDetailSurviveARoundTrip()
    {
        AppDetailObject detail = new AppDetailObject();
        detail.loadFromJson(DETAIL);
        AppDetailObject again = new AppDetailObject();
        again.loadFromJson(detail.toJsonString());
        // Equal texts show that the output reads back to the same state; the field checks below
        // catch a field that is missing from both texts alike.
        assertEquals(detail.toJsonString(), again.toJsonString());
        assertEquals("4.0.1", again.getVersionName());
        assertArrayEquals(new String[] { "s1.png", "s2.png" }, again.getScreenShotUrls());
        assertEquals(73400320L, again.getAppSize());
        // The timestamp sits three levels down in DETAIL, so reading it back shows that the nested
        // texts are parsed all the way to a long.
        assertEquals(1767225600000L, again.getExtraTaskList().get(0).getStartTimeStamp());
        assertEquals(AdExtraTaskStatus.IN_PROGRESS, again.getExtraTaskList().get(0).getStatus());
        
        // a summary read from the detail's text, wrapped again as openOrDownloadApp does, keeps its key
        AppSummaryObject summary = new AppSummaryObject();
        summary.loadFromJson(DETAIL);
        // A summary accepts the fuller detail text, and the number 102 comes back as the key
        // "102".
        assertEquals("102", summary.getAdKey());
        AppDetailObject wrapped = new AppDetailObject(summary);
        assertEquals(summary.getAdKey(), wrapped.getAdKey());
        assertEquals(summary.toJsonString(), wrapped.toJsonString());
        assertTrue(wrapped.toString().contains("com.example.gems"));
    }
    
    @Test
    public void addFansAdKeepsItsFlowChartPackageAndLabel()
    {
        AddFansAd ad = new AddFansAd();
        ad.fromJsonString(ADD_FANS);
        AddFansAd again = new AddFansAd();
        again.fromJsonString(ad.toJsonString());
        assertTrue(again.isValid());
        assertEquals(2, again.getLabel());
        assertEquals(1.5f, again.getPoints(), 0f);
        AddFansAd.TaskFlowChart step = (AddFansAd.TaskFlowChart)again.getTaskFlowChartList().get(0);
        assertEquals(1, step.getPosition());
        assertEquals("step.png", step.getUrl());
    }
    
    @Test
    public void listsReadThePageAndTheirNestedAds()
    {
        // One page holding the same quoted ad twice; the 2 and 5 at its top come back as the page
        // index and the per-page count.
        String page = "{\"a\":2,\"b\":5,\"c\":[" + JSONObject.quote(ADD_FANS) + "," + JSONObject.quote(ADD_FANS) + "]}";
        AddFansAdList addFans = new AddFansAdList();
        addFans.fromJsonString(page);
        assertEquals(2, addFans.getPageIndex());
        assertEquals(5, addFans.getPerPageNumber());
        assertEquals(2, addFans.size());
        assertEquals(201, addFans.get(1).getId());
        // An index past the end gives null rather than an exception.
        assertNull(addFans.get(2));
        
        AppSummaryObjectList summaries = new AppSummaryObjectList();
        summaries.loadFromJson(page.replace(JSONObject.quote(ADD_FANS), JSONObject.quote(DETAIL)));
        assertEquals(2, summaries.size());
        assertEquals("com.example.gems", summaries.get(0).getPackageName());
        
        WeChatAddFensAdObjectList weChat = new WeChatAddFensAdObjectList();
        weChat.fromJsonString("{\"a\":1,\"b\":5,\"c\":[" + JSONObject.quote(WE_CHAT) + "]}");
        assertTrue(weChat.get(0).isValid());
    }
    
    @Test
    public void isValidRejectsIncompleteAds()
    {
        // Each case removes or changes one value of a valid fixture, and each must make isValid
        // false: dropping any listed key, 162 becoming 91 in an add-fans ad, or 162 becoming 3 in
        // the other type.
        assertFalse(addFans(ADD_FANS.replace(",\"o\":\"com.tencent.mm\"", "")).isValid());
        assertFalse(addFans(ADD_FANS.replace("\"b\":162", "\"b\":91")).isValid());
        assertFalse(addFans(ADD_FANS.replace("\"k\":\"food_daily\",", "")).isValid());
        assertFalse(addFans(ADD_FANS.replace("\"a\":201,", "")).isValid());
        assertFalse(weChat(WE_CHAT.replace("\"i\":162", "\"i\":3")).isValid());
        assertFalse(weChat(WE_CHAT.replace("\"c\":\"https://wx.example.com/301\",", "")).isValid());
        assertFalse(weChat(WE_CHAT.replace(",\"n\":\"read\"", "")).isValid());
    }
    
    @Test
    public void badTextChangesNothing()
    {
        AddFansAd ad = addFans(ADD_FANS);
        // Text that is not JSON must leave the earlier fields in place, so the ad stays valid.
        ad.fromJsonString("not json");
        assertTrue(ad.isValid());
        AppDetailObject detail = new AppDetailObject();
        detail.loadFromJson(DETAIL);
        detail.loadFromJson("{broken");
        assertEquals("4.0.1", detail.getVersionName());
        AppSummaryObjectList summaries = new AppSummaryObjectList();
        summaries.loadFromJson("{\"a\":1,\"c\":[" + JSONObject.quote(DETAIL) + "]}");
        summaries.loadFromJson(null);
        assertEquals(1, summaries.size());
        WeChatAddFensAdObjectList weChat = new WeChatAddFensAdObjectList();
        // An array at the top level instead of an object adds nothing and throws nothing.
        weChat.fromJsonString("[1,2]");
        assertTrue(weChat.isEmpty());
    }
    
    /**
     * Each call builds a new object, so no case sees fields left by another.
     */
    private static AddFansAd addFans(String json)
    {
        AddFansAd ad = new AddFansAd();
        ad.fromJsonString(json);
        return ad;
    }
    
    private static WeChatAddFensAdObject weChat(String json)
    {
        WeChatAddFensAdObject ad = new WeChatAddFensAdObject();
        ad.fromJsonString(json);
        return ad;
    }
}
