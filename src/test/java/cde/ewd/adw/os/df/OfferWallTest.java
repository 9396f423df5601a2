/*
 * Exercises DiyOfferWallManager end to end against the local ad server that AdServer starts, with
 * each test taking its manager from AdServer.freshManager. Blocking calls are checked for what
 * comes back by request type, page and page size. Listener calls are checked for delivery off the
 * calling thread and for error codes, and launch and exit are checked against the lines the server
 * prints.
 */
package cde.ewd.adw.os.df;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest
{
    @Test
    public void offerWallListIsChosenByRequestType() throws Exception
    {
        DiyOfferWallManager manager = AdServer.freshManager();
        // The request type alone decides which ads the same manager gets back.
        AppSummaryObjectList games = manager.getOfferWallAdList(DiyOfferWallManager.ym_param_REQUEST_GAME, 1, 10);
        assertEquals(3, games.size());
        assertEquals(102, games.get(0).getAdId());
        AppSummaryObjectList extra = manager.getOfferWallAdList(DiyOfferWallManager.ym_param_REQUEST_EXTRA_TASK, 1, 10);
        assertEquals(1, extra.size());
        assertEquals(2, extra.get(0).getExtraTaskList().size());
        // The result echoes the requested page, and page 2 at 4 per page holds only 2 ads.
        AppSummaryObjectList page2 = manager.getOfferWallAdList(DiyOfferWallManager.ym_param_REQUEST_ALL, 2, 4);
        assertEquals(2, page2.getPageIndex());
        assertEquals(2, page2.size());
    }
    
    @Test
    public void detailIsLoadedByTheSummarysKey() throws Exception
    {
        DiyOfferWallManager manager = AdServer.freshManager();
        AppSummaryObject summary = manager.getOfferWallAdList(DiyOfferWallManager.ym_param_REQUEST_ALL, 1, 1).get(0);
        // The detail is fetched through the summary, and the matching app name ties the two
        // together.
        AppDetailObject detail = manager.getAppDetailData(summary);
        assertEquals(summary.getAppName(), detail.getAppName());
        assertEquals("1.2.0", detail.getVersionName());
        assertEquals(2, detail.getScreenShotUrls().length);
    }
    
    @Test
    public void addFansAndLegacyWeChatListsHoldValidAds() throws Exception
    {
        DiyOfferWallManager manager = AdServer.freshManager();
        // Both lists come from separate requests; each entry's isValid is the rule that
        // ModelJsonTest checks.
        AddFansAdList addFans = manager.requestAddFansAdList(1, 10);
        assertEquals(3, addFans.size());
        assertTrue(addFans.get(0).isValid());
        WeChatAddFensAdObjectList weChat = manager.getWeChatAddFensAdObjectList(1, 10);
        assertEquals(2, weChat.size());
        assertTrue(weChat.get(1).isValid());
    }
    
    @Test
    public void listenerFormsRunOffTheCallersThread() throws Exception
    {
        DiyOfferWallManager manager = AdServer.freshManager();
        final AtomicReference<Object> result = new AtomicReference<Object>();
        // Counts both callbacks. result stays null if success ran on the caller's thread, and the
        // size check at the end then fails.
        final CountDownLatch done = new CountDownLatch(2);
        final Thread caller = Thread.currentThread();
        manager.loadOfferWallAdList(DiyOfferWallManager.ym_param_REQUEST_APP, 1, 10, new Summaries()
        {
            @Override
            public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list)
            {
                result.set(Thread.currentThread() == caller ? null : list);
                done.countDown();
            }
        });
        // Page 0 must fail with code 1001. An AssertionError thrown by Summaries on another thread
        // does not reach JUnit directly; it fails the test by leaving the latch above zero, so the
        // await times out.
        manager.loadOfferWallAdList(DiyOfferWallManager.ym_param_REQUEST_APP, 0, 10, new Summaries()
        {
            @Override
            public void onLoadAppSumDataFailedWithErrorCode(int errorCode)
            {
                assertEquals(1001, errorCode);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(3, ((AppSummaryObjectList)result.get()).size());
    }
    
    @Test
    public void serverErrorAndUnreachableServerReachTheCaller() throws Exception
    {
        DiyOfferWallManager manager = AdServer.freshManager();
        AppSummaryObject unknown = new AppSummaryObject();
        // The test treats 999 as an id the server does not know, and the server's error answer
        // must reach the caller as an ErrorCodeException with code 1002.
        unknown.setAdId(999);
        try
        {
            manager.getAppDetailData(unknown);
            // AssertionError is not an Exception, so it passes the catch below and fails the test.
            throw new AssertionError("no error");
        }
        catch (Exception e)
        {
            assertTrue(e instanceof ErrorCodeException);
            assertEquals(1002, ((ErrorCodeException)e).getErrCode());
        }
        // The manifest URL now points at port 1 on this machine, where the test expects nothing to
        // answer.
        AdServer.setServerUrl("http://127.0.0.1:1/");
        try
        {
            manager.requestAddFansAdList(1, 10);
            throw new AssertionError("no error");
        }
        catch (Exception e)
        {
            assertTrue(e instanceof NetworkException);
        }
        final CountDownLatch failed = new CountDownLatch(1);
        // Only the plain failure callback counts down; if another callback ran instead, the await
        // below would time out.
        manager.loadWeChatAddFensAdObjectList(1, 10, new OnRequestWeChatAddFensAdListListener()
        {
            public void onRequestWeChatAddFensAdSuccessed(Context context, WeChatAddFensAdObjectList list)
            {
            }
            
            public void onRequestWeChatAddFensAdFailed()
            {
                failed.countDown();
            }
            
            public void onRequestWeChatAddFensAdFailedWithErrorCode(int errCode)
            {
            }
        });
        assertTrue(failed.await(10, TimeUnit.SECONDS));
    }
    
    @Test
    public void launchAndExitAreReportedWithThePackageName() throws Exception
    {
        DiyOfferWallManager manager = AdServer.freshManager();
        manager.onAppLaunch();
        // nextLine skips other server output until a line matches; the trailing space stops a
        // longer package name that starts the same way from matching.
        assertNotNull(AdServer.nextLine("launch cde.ewd.adw.os "));
        manager.onAppExit();
        assertNotNull(AdServer.nextLine("exit cde.ewd.adw.os "));
    }
    
    @Test
    public void configurationNeedsTheServerSetting() throws Exception
    {
        DiyOfferWallManager manager = AdServer.freshManager();
        assertTrue(manager.checkDiyOffersAdConfig());
        // Once the server setting is removed from the manifest, the same check must fail.
        AdServer.setServerUrl(null);
        assertFalse(manager.checkDiyOffersAdConfig());
    }
    
    /** Fails the test on any callback that the test does not override. */
    static class Summaries implements AppSummaryDataInterface
    {
        public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list)
        {
            throw new AssertionError("success");
        }
        
        public void onLoadAppSumDataFailed()
        {
            throw new AssertionError("failed");
        }
        
        public void onLoadAppSumDataFailedWithErrorCode(int errorCode)
        {
            throw new AssertionError("failed with " + errorCode);
        }
    }
}
