/*
 * Holds the optional arguments a channel screen is opened with: a search-result channel, a channel
 * object and a channel id. fromBundle copies each key found in the Bundle into a map under the
 * same string. Any of the three may be absent, and then its getter returns null. equals compares
 * both whether each key is present and its value, so a missing key differs from a key stored with
 * null.
 */
package app.channel;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import it.welvania.android.subscribercount.data.model.Channel;
import it.welvania.android.subscribercount.data.model.Search;

import java.io.Serializable;
import java.util.HashMap;

public class ChannelActivityArgs implements NavArgs {
    /**
     * Maps each argument key to its value, and fromBundle puts in only keys the Bundle contains,
     * so containsKey tells which arguments were passed.
     */
    public final HashMap arguments = new HashMap();

    public static ChannelActivityArgs fromBundle(Bundle bundle) {
        ChannelActivityArgs result = new ChannelActivityArgs();
        // The Bundle needs the app's class loader to unparcel the model classes read by get below,
        // and custom Parcelables can fail to load without it.
        bundle.setClassLoader(ChannelActivityArgs.class.getClassLoader());
        if (bundle.containsKey("channel_info_parcelable")) {
            // The check depends only on the class, so once the key is present it either always
            // passes or always throws.
            if (!Parcelable.class.isAssignableFrom(Search.Channel.class) && !Serializable.class.isAssignableFrom(Search.Channel.class)) {
                throw new UnsupportedOperationException(Search.Channel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // A value of another type under this key makes the cast throw ClassCastException.
            Search.Channel channel = (Search.Channel)bundle.get("channel_info_parcelable");
            result.arguments.put("channel_info_parcelable", channel);
        }

        if (bundle.containsKey("channel_parcelable")) {
            if (!Parcelable.class.isAssignableFrom(Channel.class) && !Serializable.class.isAssignableFrom(Channel.class)) {
                throw new UnsupportedOperationException(Channel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            Channel channel = (Channel)bundle.get("channel_parcelable");
            result.arguments.put("channel_parcelable", channel);
        }

        if (bundle.containsKey("channel_id")) {
            // getString returns null for a non-String value, and that null is still stored, so the
            // key counts as present.
            String channelId = bundle.getString("channel_id");
            result.arguments.put("channel_id", channelId);
        }

        return result;
    }

    public Search.Channel getChannelInfoParcelable() {
        return (Search.Channel)this.arguments.get("channel_info_parcelable");
    }

    public Channel getChannelParcelable() {
        return (Channel)this.arguments.get("channel_parcelable");
    }

    public String getChannelId() {
        return (String)this.arguments.get("channel_id");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ChannelActivityArgs.class == object.getClass()) {
            ChannelActivityArgs that = (ChannelActivityArgs)object;
            // Each argument is checked for presence first and value second. Example: one side
            // without channel_id and the other with channel_id mapped to null are unequal.
            if (this.arguments.containsKey("channel_info_parcelable") != that.arguments.containsKey("channel_info_parcelable")) {
                return false;
            } else if (this.getChannelInfoParcelable() != null ? !this.getChannelInfoParcelable().equals(that.getChannelInfoParcelable()) : that.getChannelInfoParcelable() != null) {
                return false;
            } else if (this.arguments.containsKey("channel_parcelable") != that.arguments.containsKey("channel_parcelable")) {
                return false;
            } else if (this.getChannelParcelable() != null ? !this.getChannelParcelable().equals(that.getChannelParcelable()) : that.getChannelParcelable() != null) {
                return false;
            } else if (this.arguments.containsKey("channel_id") != that.arguments.containsKey("channel_id")) {
                return false;
            } else {
                return this.getChannelId() != null ? this.getChannelId().equals(that.getChannelId()) : that.getChannelId() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the three values with the usual 31 multiplier, counting null or absent as 0, so
        // objects that equals accepts as equal hash alike.
        int result = 1;
        result = 31 * result + (this.getChannelInfoParcelable() != null ? this.getChannelInfoParcelable().hashCode() : 0);
        result = 31 * result + (this.getChannelParcelable() != null ? this.getChannelParcelable().hashCode() : 0);
        result = 31 * result + (this.getChannelId() != null ? this.getChannelId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChannelActivityArgs{channelInfoParcelable=" + this.getChannelInfoParcelable() + ", channelParcelable=" + this.getChannelParcelable() + ", channelId=" + this.getChannelId() + "}";
    }
}
