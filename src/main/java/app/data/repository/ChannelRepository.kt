/*
 * Passes channel operations from the shared database to the DAO returned by statsDao. It offers
 * LiveData and direct reads, plus update, insert and delete by entity. removeChannelById builds
 * the delete from a lookup followed by a delete.
 */
package app.data.repository

import android.app.Application
import androidx.lifecycle.LiveData
import app.channel.db.ChannelDao
import it.welvania.android.subscribercount.data.db.AppDatabase
import it.welvania.android.subscribercount.data.model.Channel

class ChannelRepository(application: Application) {
    private val dao: ChannelDao = AppDatabase.getDatabase(application).statsDao()

    fun observeChannels(): LiveData<List<Channel>> {
        return dao.getAll()
    }

    fun getChannels(): List<Channel> {
        return dao.getChannelList()
    }

    fun saveChannel(channel: Channel) {
        return dao.updateAll(channel)
    }

    fun insertChannel(channel: Channel) {
        return dao.insert(channel)
    }

    /**
     * Looks the channel up and deletes it. An unknown id
     * does nothing.
     */
    fun removeChannelById(id: String) {
        // Two separate DAO calls are made: the row is read first, and the entity that comes back
        // is the one handed to delete.
        getChannelById(id)?.apply {
            dao.delete(this)
        }
    }

    fun deleteChannel(channel: Channel) {
        return dao.delete(channel)
    }

    fun getChannelById(id: String): Channel? {
        return dao.findByChannelId(id)
    }
}
