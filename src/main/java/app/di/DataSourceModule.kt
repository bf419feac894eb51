/*
 * Builds the two service implementations from their API interfaces. Each call returns a new
 * instance that wraps the API it is given.
 */
package app.di

import app.api.PromotionApiService
import app.api.SubCountApi
import api.ChannelRepositoryImpl
import api.PromotionRepositoryImpl
import api.PromotionService
import api.YoutubeService

class DataSourceModule {

    fun provideChannelDataSource(apiService: SubCountApi): YoutubeService {
        return ChannelRepositoryImpl(apiService)
    }

    fun providePromotionDataSource(apiService: PromotionApiService): PromotionService {
        return PromotionRepositoryImpl(apiService)
    }
}
