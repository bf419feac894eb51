/*
 * Stores favorite channels and subscriber alerts in a local SQLite database and rebuilds Channel
 * and Alert objects from their rows. The constructor opens the writable database once, and both
 * readers reuse that connection. Counts are kept as text and parsed back after removing dots,
 * commas and spaces; values that still fail to parse become -1, and the exception goes to
 * Crashlytics. Cursor reads use column indexes that follow the CREATE TABLE order.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;

import it.welvania.android.subscribercount.data.model.Alert;
import it.welvania.android.subscribercount.data.model.Channel;

import java.util.LinkedList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 7 is compared with the stored version when the database is opened, which calls
        // onCreate for a new file or onUpgrade when the stored version is lower.
        super(context, "subscribercount_data", null, 7);
        database = getWritableDatabase();
    }

    public SQLiteDatabase database;

    /**
     * Names are in table column order, so index 0 is id and the cursor readers below use indexes 1
     * to 4 for the rest.
     */
    public static final String[] favoriteColumns = new String[]{"id", "channelid", "username", "avatarurl", "channelsubs"};
    public static final String[] alertColumns = new String[]{"id", "channelid", "username", "avatarurl", "channelgoal", "channelsubs", "tries"};

    public final void createAlertTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE subscriberalerts ( id INTEGER PRIMARY KEY AUTOINCREMENT, channelid TEXT, username TEXT, avatarurl TEXT, channelgoal TEXT, channelsubs TEXT, tries TEXT)");
    }

    public final void createFavoritesTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE favorites ( id INTEGER PRIMARY KEY AUTOINCREMENT, channelid TEXT, username TEXT, avatarurl TEXT, channelsubs TEXT)");
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createAlertTable(database);
        createFavoritesTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version increase drops and recreates only the alerts table, losing its rows, while
        // favorites are kept.
        database.execSQL("DROP TABLE subscriberalerts;");
        createAlertTable(database);
    }

    public List<Channel> getFavorites() {
        List<Channel> favorites = new LinkedList<>();
        Cursor cursor = database.rawQuery("SELECT  * FROM favorites", null);
        if(cursor.isClosed()) {
            cursor = database.rawQuery("SELECT  * FROM favorites", null);
        }
        if(cursor.moveToFirst()) {
            do {
                Channel channel = new Channel();
                channel.setChannelId(cursor.getString(1));
                channel.setTitle(cursor.getString(2));
                channel.setAvatarUrl(cursor.getString(3));
                // Stays -1 when the text is null or not a number; for example "1.234.567" strips
                // to "1234567" and parses to 1234567, while a value past the int range throws and
                // leaves -1.
                int subs = -1;
                try {
                    String number = cursor.getString(4);
                    number = number.replace(".", "").replace(",", "").replace(" ", "");
                    subs = Integer.parseInt(number);
                } catch(Exception e) {
                    Crashlytics.logException(e);
                }
                channel.setSubscribers(subs);
                // The timestamp records when the row was loaded, not when it was saved.
                channel.setTimestamp(System.currentTimeMillis());
                favorites.add(channel);
            } while(cursor.moveToNext());
        }
        if(!cursor.isClosed()) {
            cursor.close();
        }
        return favorites;
    }

    public List<Alert> getAlerts() {
        List<Alert> alerts = new LinkedList<>();
        try {
            // A SQLiteException from this read or the row loop is caught below, so the method
            // returns whatever alerts were collected before it.
            Cursor cursor = database.rawQuery("SELECT  * FROM subscriberalerts", null);
            if(cursor.moveToFirst()) {
                do {
                    Alert alert = new Alert();
                    alert.setChannelId(cursor.getString(1));
                    alert.setChannelTitle(cursor.getString(2));
                    alert.setAvatarUrl(cursor.getString(3));
                    // Goal and subscriber count are parsed the same way as in getFavorites, each
                    // falling back to -1 on its own.
                    int goal = -1;
                    int subs = -1;
                    try {
                        String number = cursor.getString(4);
                        number = number.replace(".", "").replace(",", "").replace(" ", "");
                        goal = Integer.parseInt(number);
                    } catch(Exception e) {
                        Crashlytics.logException(e);
                    }
                    try {
                        String number = cursor.getString(5);
                        number = number.replace(".", "").replace(",", "").replace(" ", "");
                        subs = Integer.parseInt(number);
                    } catch(Exception e) {
                        Crashlytics.logException(e);
                    }
                    alert.setSubscribersGoal(goal);
                    alert.setSubscribers(subs);
                    alert.setTries(Integer.parseInt(cursor.getString(6)));
                    alerts.add(alert);
                } while(cursor.moveToNext());
            }
            if(!cursor.isClosed()) {
                cursor.close();
            }
        } catch(SQLiteException ex) {
            // The alerts table could not be read, so it is created again
            createAlertTable(database);
        }
        return alerts;
    }
}
