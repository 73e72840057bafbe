/*
 * Shares one cached thread pool through a lazily created singleton, and offers a static check for
 * an active network connection. getInstance always goes through setInstance with the volatile
 * field, and execute hands tasks straight to the pool.
 */
package make.mark.holedensity.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutor {
    static AppExecutor instance;
    private static volatile AppExecutor lockedInstance;

    public static AppExecutor getInstance() {
        setInstance(lockedInstance);
        return instance;
    }

    public static synchronized boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A link that is still connecting already counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * A non-null argument is simply stored in the plain field. A null argument makes it fall back
     * to the volatile instance, creating that instance under the class lock if it is still absent.
     */
    public static void setInstance(AppExecutor newInstance) {
        instance = newInstance;
        if (newInstance == null) {
            synchronized(AppExecutor.class) {
                if ((instance = lockedInstance) == null) {
                    lockedInstance =instance = new AppExecutor();
                }
            }
        }
    }

    private ExecutorService executor;

    private AppExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    public void execute(Runnable task) {
        executor.submit(task);
    }
}
