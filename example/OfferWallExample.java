/*
 * Drives the library end to end inside a Robolectric test. It takes the manager singleton for the
 * test application and reports a launch, then prints page 1 of the offer wall and the detail of
 * its first ad. It then prints the add-fans list, tries to start the first add-fans task and
 * prints the code it gets back, and finally prints the configuration check and reports an exit.
 */
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cde.ewd.adw.os.df.AddFansAd;
import cde.ewd.adw.os.df.AddFansAdList;
import cde.ewd.adw.os.df.AppSummaryObject;
import cde.ewd.adw.os.df.AppSummaryObjectList;
import cde.ewd.adw.os.df.DiyOfferWallManager;
import cde.ewd.adw.os.df.OnStartAddFansListener;

/**
 * Plays an app that embeds the library, under Robolectric with the project's manifest, against the
 * stand-in ad server (python3 stubs/ad_server.py). Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferWallExample {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        DiyOfferWallManager manager = DiyOfferWallManager.getInstance(app);
        manager.onAppLaunch();

        // Asks for page 1 with up to 10 ads; size() is 0 when the response carried no ad array.
        AppSummaryObjectList list = manager.getOfferWallAdList(DiyOfferWallManager.ym_param_REQUEST_ALL, 1, 10);
        System.out.println("== offer wall, page " + list.getPageIndex() + ", " + list.size() + " ads");
        for (int i = 0; i < list.size(); i++) {
            AppSummaryObject ad = list.get(i);
            System.out.println(ad.getAdId() + " " + ad.getAppName() + " " + ad.getPoints() + ad.getPointsUnit());
        }

        System.out.println("== detail of the first ad");
        System.out.println(manager.getAppDetailData(list.get(0)));

        AddFansAdList addFans = manager.requestAddFansAdList(1, 10);
        System.out.println("== add-fans ads: " + addFans.size());
        for (int i = 0; i < addFans.size(); i++) {
            AddFansAd ad = addFans.get(i);
            System.out.println(ad.getId() + " " + ad.getName() + " " + ad.getPoints() + ad.getPointsUnit());
        }

        manager.startAddFans(addFans.get(0), new OnStartAddFansListener() {
            @Override
            public void onStartAddFansSuccess() {
                // CODE_SUCCESS is the OnStartAddFansListener constant, which this anonymous
                // subtype can use without qualifying it.
                System.out.println("== add-fans task started, code " + CODE_SUCCESS);
            }

            @Override
            public void onStartAddFansFailed(int code) {
                System.out.println("== add-fans task not started, code " + code);
            }
        });

        System.out.println("== configuration is complete: " + manager.checkDiyOffersAdConfig());
        manager.onAppExit();
    }
}
