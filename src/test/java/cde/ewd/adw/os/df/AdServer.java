package cde.ewd.adw.os.df;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Starts stubs/ad_server.py once, at the manifest's port, and gives each test a manager as a
 * freshly started app gets it.
 */
class AdServer
{
    static final int PORT = 18631;
    
    private static Process process;
    
    private static final BlockingQueue<String> output = new LinkedBlockingQueue<String>();
    
    static synchronized void start() throws Exception
    {
        if (process != null)
        {
            return;
        }
        process = new ProcessBuilder("python3", "stubs/ad_server.py", String.valueOf(PORT)).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8")))
            {
                for (String line; (line = in.readLine()) != null; )
                {
                    output.add(line);
                }
            }
            catch (Exception e)
            {
            }
        });
        reader.setDaemon(true);
        reader.start();
        for (int i = 0; i < 100; i++)
        {
            try (Socket socket = new Socket("127.0.0.1", PORT))
            {
                return;
            }
            catch (Exception e)
            {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("ad server did not start: " + output);
    }
    
    /**
     * Waits for the next line that the server prints and that starts with the prefix.
     */
    static String nextLine(String prefix) throws InterruptedException
    {
        for (String line; (line = output.poll(10, TimeUnit.SECONDS)) != null; )
        {
            if (line.startsWith(prefix))
            {
                return line;
            }
        }
        return null;
    }
    
    /**
     * The manager, the download receiver and its downloads belong to the process; each test
     * starts the app afresh on Robolectric's new application.
     */
    static DiyOfferWallManager freshManager() throws Exception
    {
        start();
        staticField(DiyOfferWallManager.class, "instance").set(null, null);
        staticField(DownloadEventLoader.class, "receiver").set(null, null);
        ((Map<?, ?>)staticField(DownloadEventLoader.class, "downloads").get(null)).clear();
        return DiyOfferWallManager.getInstance(RuntimeEnvironment.getApplication());
    }
    
    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
    
    /**
     * Points the manifest's server setting somewhere else, or removes it with null.
     */
    static void setServerUrl(String url)
    {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        android.os.Bundle metaData = Shadows.shadowOf(packageManager)
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        metaData.putString(cde.ewd.adw.os.AdConfigChecker.SERVER_URL_META_DATA, url);
    }
}
