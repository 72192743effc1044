/*
 * Fetches app configuration from one endpoint. The caller can choose the type, or one of three
 * methods can fix it in the URL, each with its own result type.
 */
package cz.pelvalin.fortuna.services.rest.api;

import fortuna.core.config.data.CmsJalvedorHistoryFilterConfDto;
import fortuna.core.config.data.CmsBettingConfigurationDto;
import fortuna.core.config.data.CmsEvlaFenConfigurationDto;
import fortuna.core.config.data.Configuration;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigurationApi {
    @GET("app/configuration")
    Object getConfiguration(@Query("type") String type, Continuation<? super Response<Configuration>> continuation);

    /**
     * The type is fixed in the relative URL's query string, so the caller passes nothing. The
     * Response wrapper returns HTTP errors instead of throwing them.
     */
    @GET("app/configuration?type=JALVEDOR_HISTORY_LIST")
    Object getCmsJalvedorHistoryListConf(Continuation<? super Response<CmsJalvedorHistoryFilterConfDto>> continuation);

    @GET("app/configuration?type=BETTING")
    Object getCmsBettingConfiguration(Continuation<? super Response<CmsBettingConfigurationDto>> continuation);

    @GET("app/configuration?type=TICKET_ARENA")
    Object getCmsEvlaFenConfiguration(Continuation<? super Response<CmsEvlaFenConfigurationDto>> continuation);
}
