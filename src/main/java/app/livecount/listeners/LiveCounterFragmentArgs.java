/*
 * Holds the navigation arguments for the live counter screen in a key-to-value map, which
 * fromBundle fills from a Bundle and the typed getters read back. Only keys present in the bundle
 * are stored, so a missing key and a key mapped to null stay distinct. equals compares that
 * presence as well as the values, while hashCode and toString look only at the values.
 */
package app.livecount.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import it.welvania.android.subscribercount.data.model.Channel;
import it.welvania.android.subscribercount.data.model.Search;

import java.io.Serializable;
import java.util.HashMap;

public class LiveCounterFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by the bundle key names; getters cast on read, so a value of the wrong type
     * fails there with ClassCastException.
     */
    public final HashMap arguments;

    public LiveCounterFragmentArgs() { arguments = new HashMap(); }

    public static LiveCounterFragmentArgs fromBundle(Bundle bundle) {

        LiveCounterFragmentArgs result = new LiveCounterFragmentArgs();
        // Sets the bundle's class loader so the Parcelable and Serializable channel values can be
        // rebuilt with this app's classes.
        bundle.setClassLoader(LiveCounterFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("channel_info_parcelable")) {

            // Runtime guard that the channel type can travel in a bundle; it throws before reading
            // when the type is neither Parcelable nor Serializable.
            if (!Parcelable.class.isAssignableFrom(Search.Channel.class) &&
                    !Serializable.class.isAssignableFrom(Search.Channel.class)) {
                throw new UnsupportedOperationException(
                        Search.Channel.class.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                );
            }

            // The cast fails with ClassCastException if the stored value has another type; a null
            // value is stored as null.
            result.arguments.put(
                    "channel_info_parcelable",
                    (Search.Channel) bundle.get("channel_info_parcelable")
            );

        }

        if (bundle.containsKey("channel_parcelable")) {

            if (!Parcelable.class.isAssignableFrom(Channel.class) &&
                    !Serializable.class.isAssignableFrom(Channel.class)) {
                throw new UnsupportedOperationException(
                        Channel.class.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                );
            }

            result.arguments.put(
                    "channel_parcelable",
                    (Channel) bundle.get("channel_parcelable")
            );

        }

        // The id is stored even when its value is null, so the key still counts as present.
        if (bundle.containsKey("channel_id")) {
            String channelId = bundle.getString("channel_id");
            result.arguments.put("channel_id", channelId);
        }

        return result;

    }

    public String getChannelId() { return (String) arguments.get("channel_id"); }

    public Search.Channel getChannelInfoParcelable() {
        return (Search.Channel) arguments.get("channel_info_parcelable");
    }

    public Channel getChannelParcelable() {
        return (Channel) arguments.get("channel_parcelable");
    }

    @Override
    public boolean equals(Object object) {

        if (this == object) {
            return true;
        }
        if (object != null && LiveCounterFragmentArgs.class == object.getClass()) {

            LiveCounterFragmentArgs that = (LiveCounterFragmentArgs) object;

            // Presence is checked first: an instance whose bundle held the key with null differs
            // from one that lacked it, though both getters return null.
            if (arguments.containsKey("channel_info_parcelable") !=
                    that.arguments.containsKey("channel_info_parcelable")) {
                return false;
            }

            if (getChannelInfoParcelable() != null ?
                    !getChannelInfoParcelable().equals(that.getChannelInfoParcelable()) :
                    that.getChannelInfoParcelable() != null) {
                return false;
            }

            if (arguments.containsKey("channel_parcelable") !=
                    that.arguments.containsKey("channel_parcelable")) {
                return false;
            }

            if (getChannelParcelable() != null ?
                    !getChannelParcelable().equals(that.getChannelParcelable()) :
                    that.getChannelParcelable() != null) {
                return false;
            }

            if (arguments.containsKey("channel_id") != that.arguments.containsKey("channel_id")) {
                return false;
            }

            // The last value check is returned directly, so all three keys must match in presence
            // and value.
            return getChannelId() != null ?
                    getChannelId().equals(that.getChannelId()) :
                    that.getChannelId() == null;

        } else {
            return false;
        }

    }

    @Override
    public int hashCode() {

        int hashCode = 1;

        // Fold with multiplier 31 over the three values, null counting as 0; with all three null
        // the result is 31*(31*(31*1+0)+0)+0 = 29791.
        hashCode = 31 * hashCode + (getChannelInfoParcelable() != null ?
                getChannelInfoParcelable().hashCode() :
                0);

        hashCode = 31 * hashCode + (getChannelParcelable() != null ?
                getChannelParcelable().hashCode() :
                0);
        
        hashCode = 31 * hashCode + (getChannelId() != null ?
                getChannelId().hashCode() :
                0);
        
        return hashCode;

    }

    @Override
    public String toString() {
        return "LiveCounterFragmentArgs{" +
                "channelInfoParcelable=" + getChannelInfoParcelable() +
                ", channelParcelable=" + getChannelParcelable() +
                ", channelId=" + getChannelId() +
                "}";
    }

}
