/*
 * Builds the navigation request from the search screen to the channel screen: actionToChannel
 * returns an empty ActionToChannel, setChannelInfoParcelable fills its argument map, and the
 * navigation library reads the action id and the Bundle from getArguments. Only keys put in the
 * map are written to the bundle, under the same three keys that LiveCounterFragmentArgs.fromBundle
 * reads. equals and hashCode include the action id.
 */
package app.search.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import it.welvania.android.subscribercount.R;
import it.welvania.android.subscribercount.data.model.Channel;
import it.welvania.android.subscribercount.data.model.Search;

import java.io.Serializable;
import java.util.HashMap;

public class SearchFragmentDirections {

    /**
     * The null marker only selects the marker constructor, which delegates to the no-argument one,
     * so the map starts empty.
     */
    public static ActionToChannel actionToChannel() { return new ActionToChannel(null); }

    public static class ActionToChannel implements NavDirections {

        /**
         * Only the channel info key can be set here; the other two keys are read by the getters
         * and getArguments, but no setter in this class adds them.
         */
        public final HashMap arguments;

        public ActionToChannel(ArgsMarker marker) {
            this();
        }

        public ActionToChannel() {
            this.arguments = new HashMap();
        }

        /**
         * Returns this for chaining; putting null still adds the key, so getArguments then writes
         * a null entry for it.
         */
        public ActionToChannel setChannelInfoParcelable(Search.Channel channelInfoParcelable) {
            this.arguments.put("channel_info_parcelable", channelInfoParcelable);
            return this;
        }

        public String getChannelId() { return (String) this.arguments.get("channel_id"); }

        public Search.Channel getChannelInfoParcelable() {
            return (Search.Channel) this.arguments.get("channel_info_parcelable");
        }

        public Channel getChannelParcelable() {
            return (Channel) this.arguments.get("channel_parcelable");
        }

        @Override
        public boolean equals(Object object) {

            if (this == object) {
                return true;
            }
            if (object != null && ActionToChannel.class == object.getClass()) {

                ActionToChannel that = (ActionToChannel) object;

                if (this.arguments.containsKey("channel_info_parcelable") !=
                        that.arguments.containsKey("channel_info_parcelable")) {
                    return false;
                }

                if (this.getChannelInfoParcelable() != null ?
                        !this.getChannelInfoParcelable().equals(that.getChannelInfoParcelable()) :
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

                if (arguments.containsKey("channel_id") !=
                        that.arguments.containsKey("channel_id")) {
                    return false;
                }

                if (getChannelId() != null ?
                        !getChannelId().equals(that.getChannelId()) :
                        that.getChannelId() != null) {
                    return false;
                }

                // Directions with equal arguments are equal only if their action ids also match,
                // though getActionId returns one fixed resource id here.
                return getActionId() == that.getActionId();

            } else {
                return false;
            }

        }

        @Override
        public int getActionId() { return R.id.action_searchFragment_to_channelActivity; }

        @Override
        public Bundle getArguments() {

            Bundle result = new Bundle();

            if (this.arguments.containsKey("channel_info_parcelable")) {

                Search.Channel channelInfoParcelable =
                        (Search.Channel) this.arguments.get("channel_info_parcelable");

                // Type dispatch: a Parcelable type or a null value goes to putParcelable; a
                // non-null value of a type that is only Serializable goes to putSerializable.
                if (!Parcelable.class.isAssignableFrom(Search.Channel.class) &&
                        channelInfoParcelable != null) {

                    // A type with neither interface cannot be put in a bundle, so the exception is
                    // thrown when the bundle is built.
                    if (!Serializable.class.isAssignableFrom(Search.Channel.class)) {
                        throw new UnsupportedOperationException(
                                Search.Channel.class.getName() +
                                        " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable(
                            "channel_info_parcelable",
                            Serializable.class.cast(channelInfoParcelable)
                    );

                } else {
                    // Parcelable.class.cast passes null through, so a null value lands here as a
                    // null parcelable entry.
                    result.putParcelable(
                            "channel_info_parcelable",
                            Parcelable.class.cast(channelInfoParcelable)
                    );
                }

            }

            if (this.arguments.containsKey("channel_parcelable")) {

                Channel channelParcelable =
                        (Channel) this.arguments.get("channel_parcelable");

                // Same dispatch as above for the full channel model under its own key.
                if (!Parcelable.class.isAssignableFrom(Channel.class) &&
                        channelParcelable != null) {

                    if (!Serializable.class.isAssignableFrom(Channel.class)) {
                        throw new UnsupportedOperationException(
                                Channel.class.getName() +
                                        " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable(
                            "channel_parcelable",
                            Serializable.class.cast(channelParcelable)
                    );

                } else {
                    result.putParcelable(
                            "channel_parcelable",
                            Parcelable.class.cast(channelParcelable)
                    );
                }

            }

            // The id is written as a string only if the key was put; absent keys stay absent in
            // the bundle.
            if (arguments.containsKey("channel_id")) {
                result.putString("channel_id", (String) this.arguments.get("channel_id"));
            }

            return result;

        }

        @Override
        public int hashCode() {

            int result = 1;

            // Folds the three values with multiplier 31, null as 0, then the action id; unlike
            // equals, key presence does not affect the hash.
            result = 31 * result + (this.getChannelInfoParcelable() != null ?
                    this.getChannelInfoParcelable().hashCode() :
                    0);

            result = 31 * result + (this.getChannelParcelable() != null ?
                    this.getChannelParcelable().hashCode() :
                    0);
            
            result = 31 * result + (this.getChannelId() != null ?
                    this.getChannelId().hashCode() :
                    0);
            
            // With all three values null the running result is 29791 before this step, so the hash
            // is 923521 plus the action id.
            result = 31 * result + this.getActionId();

            return result;

        }

        @Override
        public String toString() {
            // Reports the action id and the three values; a missing key and a null value print the
            // same.
            return
                    "ActionSearchFragmentToChannelActivity(actionId=" + this.getActionId() + "){" +
                    "channelInfoParcelable=" + this.getChannelInfoParcelable() +
                    ", channelParcelable=" + this.getChannelParcelable() +
                    ", channelId=" + this.getChannelId() +
                    "}";
        }

    }

}
