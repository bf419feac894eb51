/*
 * Reads the three required arguments of the fullscreen screen from a Bundle: a channel info item,
 * a color and a subscriber count. fromBundle checks them in that order and throws
 * IllegalArgumentException at the first missing key, and also when the item is null, so an
 * instance it returns holds all three. The two ints are stored boxed in the map and unboxed by
 * their getters. getChannelColor, getChannelSubscribercount, equals and hashCode therefore need a
 * map filled by fromBundle.
 */
package app.channel.fullscreen.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import it.welvania.android.subscribercount.data.model.Info;

import java.io.Serializable;
import java.util.HashMap;

public class FullscreenActivityArgs implements NavArgs {
    /**
     * Filled only by fromBundle: an Info.Item under full_channel and boxed Integers under
     * channel_color and channel_subscribercount.
     */
    public final HashMap arguments = new HashMap();

    public static FullscreenActivityArgs fromBundle(Bundle bundle) {
        FullscreenActivityArgs result = new FullscreenActivityArgs();
        bundle.setClassLoader(FullscreenActivityArgs.class.getClassLoader());
        if(!bundle.containsKey("full_channel")) {
            throw new IllegalArgumentException("Required argument \"full_channel\" is missing and does not have an android:defaultValue");
        } else {
            if(!Parcelable.class.isAssignableFrom(Info.Item.class) && !Serializable.class.isAssignableFrom(Info.Item.class)) {
                throw new UnsupportedOperationException(Info.Item.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            // A value of another type under full_channel makes this cast throw ClassCastException.
            Info.Item fullChannel = (Info.Item)bundle.get("full_channel");
            // containsKey alone would accept a key stored with null, so this separate check
            // rejects the null value.
            if(fullChannel == null) {
                throw new IllegalArgumentException("Argument \"full_channel\" is marked as non-null but was passed a null value.");
            } else {
                result.arguments.put("full_channel", fullChannel);
                if(!bundle.containsKey("channel_color")) {
                    throw new IllegalArgumentException("Required argument \"channel_color\" is missing and does not have an android:defaultValue");
                } else {
                    // getInt returns 0 for a value that is not an int, so a wrong type passes as
                    // color 0 and is not rejected.
                    int channelColor = bundle.getInt("channel_color");
                    result.arguments.put("channel_color", channelColor);
                    if(!bundle.containsKey("channel_subscribercount")) {
                        throw new IllegalArgumentException("Required argument \"channel_subscribercount\" is missing and does not have an android:defaultValue");
                    } else {
                        int channelSubscribercount = bundle.getInt("channel_subscribercount");
                        result.arguments.put("channel_subscribercount", channelSubscribercount);
                        return result;
                    }
                }
            }
        }
    }

    public Info.Item getFullChannel() {
        return (Info.Item)this.arguments.get("full_channel");
    }

    /**
     * Unboxes the stored Integer. If the key was never put, as on a map not filled by fromBundle,
     * the unboxing throws NullPointerException.
     */
    public int getChannelColor() {
        return ((Integer)this.arguments.get("channel_color")).intValue();
    }

    public int getChannelSubscribercount() {
        return ((Integer)this.arguments.get("channel_subscribercount")).intValue();
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(object != null && FullscreenActivityArgs.class == object.getClass()) {
            FullscreenActivityArgs that = (FullscreenActivityArgs)object;
            if(this.arguments.containsKey("full_channel") != that.arguments.containsKey("full_channel")) {
                return false;
            } else if(this.getFullChannel() != null?!this.getFullChannel().equals(that.getFullChannel()):that.getFullChannel() != null) {
                return false;
            } else if(this.arguments.containsKey("channel_color") != that.arguments.containsKey("channel_color")) {
                return false;
            } else if(this.getChannelColor() != that.getChannelColor()) {
                return false;
            } else if(this.arguments.containsKey("channel_subscribercount") != that.arguments.containsKey("channel_subscribercount")) {
                return false;
            } else {
                return this.getChannelSubscribercount() == that.getChannelSubscribercount();
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the 31 multiplier over the three fields in the same order as equals, with a null
        // item counting as 0. Example: null item, color 5 and count 7 give 31*1+0 = 31, then
        // 31*31+5 = 966, then 966*31+7 = 29953.
        int result = 1;
        result = 31 * result + (this.getFullChannel() != null?this.getFullChannel().hashCode():0);
        result = 31 * result + this.getChannelColor();
        result = 31 * result + this.getChannelSubscribercount();
        return result;
    }

    @Override
    public String toString() {
        return "FullscreenActivityArgs{fullChannel=" + this.getFullChannel() + ", channelColor=" + this.getChannelColor() + ", channelSubscribercount=" + this.getChannelSubscribercount() + "}";
    }
}
