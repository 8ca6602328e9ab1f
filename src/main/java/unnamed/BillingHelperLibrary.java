// Out of the build: the BillingHelper roles that only serve other libraries' internals, moved here
// verbatim from BillingHelper (R8 had merged them into one class). Nobody in the app constructs these
// roles or calls these methods, and each needs library-internal classes with no public API:
// - config update role (Firebase Remote Config's realtime stream: readConfigUpdates, notifyListeners,
//   listenForUpdates, its constructor, retryFetch; needs ConfigStore, ConfigStorage,
//   ConfigPayloadSource, UpdateCallback, LogMessage, ConfigParseError, RetryRunnable);
// - asset role (androidx.profileinstaller's asset reader: openAssetStream, its constructor,
//   postBackgroundTask; needs ConfigClient, BytePatterns and a TaskRunnable(helper, int, int, Serializable)).
// The code reads BillingHelper's Object fields (billingClient, inAppProductIds, subsProductIds,
// productDetails, ownedPurchases, listeners, productDetailsRequests, productDetailsQueried), which
// hold other types in these roles. The billing role the app uses stays in BillingHelper.
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.Log;
import java.util.Iterator;

/**
 * Two separate jobs share this class's Object fields, and each field's type depends on which
 * constructor filled it: the stream constructor stores a connection, store, payload source,
 * listener set, listener and scheduler; the asset constructor stores an executor, client, path,
 * file and byte pattern. Cast a field only to the type its own constructor put there.
 */
final class BillingHelperLibrary {
    // Collects lines until a complete JSON object has been received, then handles it.
    public void readConfigUpdates(InputStream inputStream) throws IOException {
        // currentMessage builds up across lines and goes back to "" after each message is handled
        // or dropped, so every JSON object is parsed from a fresh buffer.
        String currentMessage = "";
        String trimmedMessage = "";

        // Lines are joined with no separator, so an object split over several lines is put back
        // together as one string.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
        String nextLine = bufferedReader.readLine();
        while (nextLine != null) {
            currentMessage = currentMessage.concat(nextLine);

            // Only a line that holds a closing brace starts a parse attempt; any other line is
            // just appended to the buffer.
            boolean finalBrace = nextLine.contains("}");
            if (finalBrace) {
                // Cuts off text outside the outermost braces: for x{"k":1}y, firstBrace is 1 and
                // lastBrace is 7, so the substring is {"k":1}. If no '{' comes before the last
                // '}', trimmedMessage stays empty.
                int firstBrace = currentMessage.indexOf('{');
                int lastBrace = currentMessage.lastIndexOf('}');
                trimmedMessage = "";
                if (firstBrace >= 0) {
                    if (lastBrace >= 0) {
                        if (firstBrace < lastBrace) {
                            trimmedMessage = currentMessage.substring(firstBrace, lastBrace + 1);
                        }
                    }
                }
                currentMessage = trimmedMessage;

                boolean messageEmpty = trimmedMessage.isEmpty();
                // An empty trim means the braces did not form a span, so the buffer is cleared
                // instead of growing without limit.
                if (messageEmpty) {
                    currentMessage = "";
                    
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(trimmedMessage);
                        boolean featureDisabledExists = jsonObject.has("featureDisabled");
                        if (featureDisabledExists) {
                            boolean isDisabled = jsonObject.getBoolean("featureDisabled");
                            // A true featureDisabled ends reading for good: only the single
                            // listener in productDetailsRequests hears about it, once. Then the
                            // loop breaks and the reader is closed.
                            if (isDisabled) {

                                UpdateCallback serviceUnavailableListener = (UpdateCallback) this.productDetailsRequests;
                                new LogMessage("The server is temporarily unavailable. Try again in a few minutes.");
                                serviceUnavailableListener.onEvent();
                                break;
                            }
                        }
                        boolean noListeners = false;
                        // The set is read under this object's monitor, the same lock
                        // notifyListeners takes while it iterates.
                        synchronized (this) {
                            LinkedHashSet listenerSet = (LinkedHashSet) this.inAppProductIds;
                            boolean isEmpty = listenerSet.isEmpty();
                            noListeners = isEmpty;
                        }
                        // When no listeners remain, reading stops, since nothing would receive the
                        // update.
                        if (noListeners) {
                            break;
                        } else {
                            boolean updateTemplateVersionExists = jsonObject.has("latestTemplateVersionNumber");
                            if (updateTemplateVersionExists) {
                                ConfigStore configStore = (ConfigStore) this.ownedPurchases;
                                ConfigStorage configDb = (ConfigStorage) configStore.storage;
                                // The stored version defaults to 0, so when none has been saved,
                                // any positive latestTemplateVersionNumber counts as newer.
                                long oldTemplateVersion = configDb.preferences.getLong("last_template_version", 0L);

                                long newTemplateVersion = jsonObject.getLong("latestTemplateVersionNumber");
                                boolean newVersionHigher = newTemplateVersion > oldTemplateVersion;
                                
                                // An equal or older version is ignored. Only a strictly higher
                                // number starts a fetch, with a retry count of 3.
                                if (!newVersionHigher) {
                                    
                                } else {
                                    retryFetch(3, newTemplateVersion);
                                }
                            }
                        }
                    } catch (JSONException jsonException) {
                        // A message that will not parse makes every registered listener fire and
                        // is logged. The code then goes on to clear the buffer, so reading
                        // continues with the next line.
                        Throwable jsonCause = jsonException.getCause();
                        ConfigParseError noticeMessage = new ConfigParseError("Unable to parse config update message.", jsonCause);
                        notifyListeners();
                        Log.e("FirebaseRemoteConfig", "Unable to parse latest config update message.", jsonException);
                    }
                    currentMessage = "";
                }
            }
            nextLine = bufferedReader.readLine();
            
        }
        // Reached when the stream ends or a break leaves the loop. An IOException from readLine
        // skips this line and goes up to the caller.
        bufferedReader.close();
    }

    /**
     * Calls onEvent on each listener in the order it was added, because LinkedHashSet keeps
     * insertion order. The lock is held for the whole pass.
     */
    public synchronized void notifyListeners() {
        LinkedHashSet updateListeners = (LinkedHashSet) this.inAppProductIds;
        Iterator iterator = updateListeners.iterator();
        while (iterator.hasNext()) {
            UpdateCallback currentListener = (UpdateCallback) iterator.next();

            currentListener.onEvent();
        }
    }

    /**
     * Returns at once when no connection is stored. Otherwise it blocks inside readConfigUpdates
     * until the stream ends, a break happens or an IOException is thrown.
     */
    public void listenForUpdates() {
        HttpURLConnection urlConnection = (HttpURLConnection) this.subsProductIds;
        InputStream inputStream = null;
        if (urlConnection == null) {
            return;
        }
        try {
            inputStream = urlConnection.getInputStream();
            readConfigUpdates(inputStream);
            
        } catch (IOException ioException) {
            
            // The debug log is written only while productDetailsQueried is false, and the stream
            // constructor sets it to false.
            if (!this.productDetailsQueried) {
                Log.d("FirebaseRemoteConfig", "Real-time connection was closed due to an exception.", ioException);
            }
            
        } finally {
            
            // The stream is closed whether reading finished normally or failed. A failure while
            // closing is only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                    
                } catch (IOException ioException) {
                    
                    Log.d("FirebaseRemoteConfig", "Exception thrown when closing connection stream. Retrying connection...", ioException);
                }
            }
            
        }
    }

    /**
     * Fills the shared fields for the update-stream role. readConfigUpdates, notifyListeners,
     * listenForUpdates and retryFetch expect these types.
     */
    public BillingHelper(HttpURLConnection connection, ConfigStore configStore, ConfigPayloadSource configPayloadSource, LinkedHashSet listenerSet, UpdateCallback listener, ScheduledExecutorService executor) {
        this.subsProductIds = connection;
        this.ownedPurchases = configStore;
        this.productDetails = configPayloadSource;
        this.inAppProductIds = listenerSet;
        this.productDetailsRequests = listener;
        this.listeners = executor;
        Random random = new Random();
        // retryFetch draws its random delay from this Random.
        this.billingClient = random;
        this.productDetailsQueried = false;
    }

    public void retryFetch(int retryCount, long updateTemplateVersion) {
        // A count of 0 means no fetch is scheduled: every listener is notified instead. Any other
        // count schedules a RetryRunnable that carries the count and the version.
        if (retryCount != 0) {
            Random random = (Random) this.billingClient;
            // nextInt(4) returns 0 to 3, so the task runs after 0, 1, 2 or 3 seconds, which
            // spreads out the retries.
            int delaySeconds = random.nextInt(4);
            RetryRunnable task = new RetryRunnable(this, retryCount, updateTemplateVersion);
            
            ScheduledExecutorService executor = (ScheduledExecutorService) this.listeners;
            TimeUnit seconds = TimeUnit.SECONDS;
            executor.schedule(task, delaySeconds, seconds);
        } else {
            new LogMessage("Unable to fetch the latest version of the template.");
            notifyListeners();
        }
    }

    /**
     * Returns a stream over the asset, or null when the asset is not found. Other IOExceptions
     * pass through to the caller.
     */
    public FileInputStream openAssetStream(AssetManager assetManager, String assetName) throws IOException {
        try {
            AssetFileDescriptor fd = assetManager.openFd(assetName);
            FileInputStream inputStream = fd.createInputStream();
            return inputStream;
            
        } catch (FileNotFoundException assetNotFound) {
            
            String errorMessage = assetNotFound.getMessage();
            if (errorMessage != null) {
                // Only a not-found error whose message mentions "compressed" resets the client
                // stored by the asset constructor. Any other not-found error just returns null.
                boolean compressed_error_message = errorMessage.contains("compressed");
                if (compressed_error_message) {

                    ConfigClient client = (ConfigClient) this.subsProductIds;
                    client.reset();
                    
                }
            }
            return null;
        }
    }

    /**
     * Fills the shared fields for the asset role. postBackgroundTask relies on inAppProductIds
     * holding the Executor passed in here.
     */
    public BillingHelper(AssetManager assetManager, Executor executor, ConfigClient configClient, String dbPath, File byteBuffer) {
        this.productDetailsQueried = false;
        this.inAppProductIds = executor;
        this.subsProductIds = configClient;
        this.productDetailsRequests = dbPath;
        this.productDetails = byteBuffer;

        int absOS = Build.VERSION.SDK_INT;

        // Picks the byte pattern that matches the running Android version.
        byte[] versionBytes = null;
        // Below API 24, versionBytes stays null. From 24 to 30 the switch covers every value, and
        // from 31 on the API_31 pattern is used, so null appears only below 24.
        if (absOS >= 24) {
            if (absOS >= 31) {
                versionBytes = BytePatterns.API_31;
                
            } else {
                switch (absOS) {
                    case 24:
                    case 25:
                        versionBytes = BytePatterns.API_24;
                        break;
                    case 26:
                        versionBytes = BytePatterns.API_26;
                        break;
                    case 27:
                        versionBytes = BytePatterns.API_27;
                        break;
                    case 28:
                    case 29:
                    case 30:
                        versionBytes = BytePatterns.API_28;
                        break;
                }
            }
            
        }

        this.ownedPurchases = versionBytes;
    }

    public void postBackgroundTask(int backgroundTaskType, Serializable serializable) {
        // Each task carries the caller's type, a fixed 4 and the payload, and runs on the executor
        // this role's constructor stored.
        TaskRunnable task = new TaskRunnable(this, backgroundTaskType, 4, serializable);
        
        Executor executor = (Executor) this.inAppProductIds;
        
        executor.execute(task);
    }
}
