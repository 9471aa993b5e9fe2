package com.lantano.water.gcm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Patterns;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

/**
 * Registers the device with GCM and reports the registration id, with a random numeric user id, to
 * the configured service. State is kept in the default shared preferences and is renewed when the
 * app version changes, when the expiration time passes or when no user id is stored.
 */
public class GCMLantano {

    /**
     * Number of ms that the registration will be valid, by default it's 7 days.
     */
    public static final long EXPIRATION_TIME_MS = 1000 * 60 * 60 * 24 * 7;

    /**
     * The SenderId.
     */
    private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Preference key of the gcmId.
     */
    private static final String GCM_ID = "gcm_id";

    /**
     * Preference key of the app version.
     */
    private static final String GCM_APP_VERSION = "gcm_app_version";

    /**
     * Preference key of the expiration time in ms of the current registration.
     */
    private static final String GCM_EXPIRATION_TIME = "gcm_expiration_time";

    /**
     * Preference key of the user id.
     */
    private static final String GCM_USER_ID = "gcm_user_id";

    /**
     * The app name sent to the service.
     */
    private String appName;

    /**
     * The GoogleCloudMessaging object.
     */
    private GoogleCloudMessaging googleCloudMessaging;

    /**
     * Preferences shared object.
     */
    private SharedPreferences preferences;

    /**
     * The context.
     */
    private final Context context;

    /**
     * Lantano service URL used to register a new GCM.
     */
    private String lantanoServiceURL;

    /**
     * Default constructor.
     *
     * @param context The context param.
     */
    public GCMLantano(Context context) {
        // This constructor leaves appName, the URL and preferences unset until init is called.
        this.context = context;
    }

    /**
     * Constructor.
     *
     * @param context          The context param.
     * @param appName          The app name sent to the service.
     * @param lantanoServiceURL The url to send the GCM.
     */
    public GCMLantano(Context context, String appName, String lantanoServiceURL) {
        this.context = context;
        init(appName, lantanoServiceURL);
    }

    /**
     * @param context The context.
     * @return The App version number.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // When reached from init through getGcmUserData, this propagates to the caller. Inside
            // the background task it is caught by the task's catch block.
            throw new RuntimeException("App version cannot be found " + e);
        }
    }

    /**
     * Initializes everything.
     *
     * @param appName          The app name sent to the service.
     * @param lantanoServiceURL The url to send the GCM.
     */
    public void init(String appName, String lantanoServiceURL) {

        //We check the data.
        if ((appName == null) || (appName.trim().equals(""))) {
            // All checks run before any field or preference is touched, so a failing init leaves
            // the object as it was.
            throw new RuntimeException("You must specify an appName");
        } else if ((lantanoServiceURL == null) || (lantanoServiceURL.trim().equals(""))) {
            throw new RuntimeException("You must specify a lantanoServiceURL");
        } else if (!Patterns.WEB_URL.matcher(lantanoServiceURL).matches()) {
            // Only the base URL is matched here; the query parameters are appended later.
            throw new RuntimeException("The specified lantanoServiceURL is not valid");
        } else if ((GCM_SENDER_ID == null) | (GCM_SENDER_ID.trim().equals(""))) {
            throw new RuntimeException("You must specify a GCM_SENDER_ID");
        }

        //Now we set the data as fields.
        this.appName = appName;
        this.lantanoServiceURL = lantanoServiceURL;

        //Retrieve Preferences object.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        //Clean old notifications.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(220119820);


        //Get the current data and add to the fields.
        getGcmUserData(context);

        //And now we call to the Async Task to get the registration ID.
        RegisterGCMUser registerGCMUser = new RegisterGCMUser();
        // Registration and the service call run off the calling thread, so init returns before
        // they finish.
        registerGCMUser.execute();
    }

    /**
     * Retrieve the values from shared preferences and adds them to the specific object (gcmId, gcmUserId...)
     *
     * @param context The context.
     */
    private void getGcmUserData(Context context) {
        gcmId = preferences.getString(GCM_ID, "");
        gcmAppVersion = preferences.getInt(GCM_APP_VERSION,
                GCM_APP_VERSION_DEFAULT);
        // Long.MIN_VALUE is earlier than any current time, so a missing value counts as expired.
        gcmExpirationTime = preferences.getLong(GCM_EXPIRATION_TIME,
                GCM_EXPIRATION_TIME_DEFAULT);
        gcmUserId = preferences.getString(GCM_USER_ID, "");

        if ((gcmId.trim().equals(""))
                || (gcmAppVersion != getAppVersion(context))
                || (System.currentTimeMillis() > gcmExpirationTime)) {
            // An empty gcmId makes the task register again, and any non-empty new id will then
            // differ from it.
            gcmId = "";
        }
    }

    /**
     * Async task class to register an specific user.
     */
    private class RegisterGCMUser extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {

                //Check if the googleCloudMessaging is null.
                if (googleCloudMessaging == null) {
                    googleCloudMessaging = GoogleCloudMessaging.getInstance(context);
                }


                //Check if we have a known GCM id, if the appversion is the same, if it's not expired and if we have a user id.
                if ((gcmId.trim().equals(""))
                        || (getAppVersion(context) != gcmAppVersion)
                        || (System.currentTimeMillis() > gcmExpirationTime)
                        || (gcmUserId.trim().equals(""))
                        ) {

                    //Register
                    String newGCMId = googleCloudMessaging.register(GCM_SENDER_ID);

                    //Now we check if the current gcmId is different to the new one.
                    if (!gcmId.equals(newGCMId)) {

                        //Now we have to register the new one in the service.

                        //Assign the random id.
                        gcmUserId = getRandomNumberString(GCM_USER_ID_LENGTH);

                        //Create the URL.
                        URL url = new URL(lantanoServiceURL + "?reg=" + newGCMId + "&app=" + URLEncoder.encode(appName, "UTF-8") + "&user=" + gcmUserId + "&so=Android");

                        //Open connection
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                        //Now we try to read the response.
                        String line;
                        StringBuilder buffer = new StringBuilder();
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                        }
                        reader.close();
                        urlConnection.disconnect();

                        //Once we have the response, check if the value is ok.
                        if (buffer.toString().equals(LANTANO_SERVICE_RESPONSE_OK)) {
                            //Save the registrationId.
                            setRegistrationId(context, gcmUserId, newGCMId);
                        }

                    }

                }

            } catch (Exception ex) {
                Log.e("GCMLantano", "Registration failed", ex);
            }
            return null;
        }
    }

    /**
     * Returns a random numeric String.
     *
     * @param len The lenght of the desired string.
     * @return The numeric String.
     */
    private String getRandomNumberString(int len) {
        // Each digit is drawn uniformly from 0-9. A len of 0 gives an empty string.
        Random rnd = new Random();

        String chars = "0123456789";

        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(chars.charAt(rnd.nextInt(chars.length())));

        return sb.toString();
    }

    /**
     * Saves the registration identifier to the shared preferences, and saves the current date, which will be used to check if it's expired.
     *
     * @param context The context.
     * @param userId  The random number of the user.
     * @param gcmId   The Google Cloud Messaging registration id.
     */
    private void setRegistrationId(Context context, String userId, String gcmId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GCM_USER_ID, userId);
        editor.putString(GCM_ID, gcmId);
        // Storing the version lets an app update invalidate the saved id.
        editor.putInt(GCM_APP_VERSION, getAppVersion(context));
        // The expiration is stored as an absolute time, for example now + 604,800,000 ms.
        editor.putLong(GCM_EXPIRATION_TIME, System.currentTimeMillis() + EXPIRATION_TIME_MS);
        editor.apply();
    }

    /**
     * Length of the user id string.
     */
    private static final int GCM_USER_ID_LENGTH = 9;

    /**
     * The response of the service.
     */
    private static final String LANTANO_SERVICE_RESPONSE_OK = "1";

    /**
     * The GCM registration id.
     */
    private String gcmId;

    /**
     * The app version. Used to refresh the gcmId at update if required.
     */
    private int gcmAppVersion;

    /**
     * The expiration time of the gcmId.
     */
    private long gcmExpirationTime;

    /**
     * The real user id.
     */
    private String gcmUserId;

    /**
     * The GCM_APP_VERSION default.
     */
    private static final int GCM_APP_VERSION_DEFAULT = Integer.MIN_VALUE;

    /**
     * The GCM_EXPIRATION_TIME default.
     */
    private static final long GCM_EXPIRATION_TIME_DEFAULT = Long.MIN_VALUE;

}
