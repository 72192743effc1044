/*
 * Implements JalvedorHistoryApi2 on top of JalvedorHistoryApi. Each detail and list call reads the
 * temp token from SessionStore, the client id from UserRepository and the brand from BrandProvider
 * at the moment of the call. A new login or brand therefore reaches the next request without the
 * service being rebuilt. The detail config call passes only the continuation.
 */
package melnotro.remote;

import cz.pelvalin.fortuna.repository.UserRepository;

import app.account.SessionStore;
import app.jalvedor.filters.JalvedorHistoryApi2;
import app.brand.BrandProvider;

import fortuna.core.jalvedorHistory.data.JalvedorDetailResponseDto;
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;
import fortuna.core.jalvedorHistory.data.JalvedorHistoryApi;
import fortuna.core.jalvedorHistory.data.JalvedorHistoryListDto;
import fortuna.core.jalvedorHistory.data.SalesChannelDto;
import fortuna.core.brand.model.Brand;

import melnotro.jalvedor3.CombinedJalvedorHistoryDetailConfig;
import melnotro.result.ApiHolder;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.List;

/**
 * Adds the session temp token, the client id and a brand language tag to each jalvedor history
 * request.
 */
public final class JalvedorHistoryService extends ApiHolder implements JalvedorHistoryApi2 {
    public static final int $stable = 8;
    /**
     * Read on every request to choose the language tag.
     */
    private final BrandProvider loadBrandUseCase;
    private final SessionStore sharedAccountRepository;
    private final UserRepository userRepository;

    public JalvedorHistoryService(JalvedorHistoryApi jalvedorHistoryApi, SessionStore sessionStore, UserRepository userRepository, BrandProvider loadBrandUseCase) {
        super(jalvedorHistoryApi);
        Intrinsics.checkNotNullParameter(jalvedorHistoryApi, "api");
        Intrinsics.checkNotNullParameter(sessionStore, "sharedAccountRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(loadBrandUseCase, "loadBrandUseCase");
        this.sharedAccountRepository = sessionStore;
        this.userRepository = userRepository;
        this.loadBrandUseCase = loadBrandUseCase;
    }

    /**
     * Maps the brand to a language tag: CZ gives "cs-CZ", RO and CP share "ro-RO", and any brand
     * not listed falls back to "en-US".
     */
    private final String getLanguageCode() {
        Brand brand = this.loadBrandUseCase.getBrand();
        String languageCode;
        switch (brand) {
            case CZ:
                languageCode = "cs-CZ";
                break;
            case PL:
                languageCode = "pl-PL";
                break;
            case RO:
            case CP:
                languageCode = "ro-RO";
                break;
            case SK:
                languageCode = "sk-SK";
                break;
            case HR:
                languageCode = "hr-HR";
                break;
            default:
                languageCode = "en-US";
                break;
        }
        return languageCode;
    }

    /**
     * Returns the API's value as is, which may be the coroutine suspension marker rather than the
     * response.
     */
    @Override
    public Object getJalvedorDetail(String id, JalvedorDetailSourceDto jalvedorDetailSourceDto, Continuation<? super JalvedorDetailResponseDto> continuation) {
        String tempToken = this.sharedAccountRepository.getTempToken();
        // A missing client id is sent as null, not as text: 123 becomes "123", and null stays
        // null.
        Integer clientId = this.userRepository.getClientId();
        return ((JalvedorHistoryApi) getApi()).getJalvedorDetail(tempToken, clientId != null ? clientId.toString() : null, getLanguageCode(), id, jalvedorDetailSourceDto, continuation);
    }

    @Override
    public Object getJalvedorDetailConfig(Continuation<? super CombinedJalvedorHistoryDetailConfig> continuation) {
        return ((JalvedorHistoryApi) getApi()).loadJalvedorHistoryDetailConfig(continuation);
    }

    @Override
    public Object loadJalvedorHistoryList(List<String> categories, Integer pageSize, Integer pageIndex, Calendar dateFrom, Calendar dateTo, List<String> types, String status, SalesChannelDto salesChannelDto, Continuation<? super JalvedorHistoryListDto> continuation) {
        String tempToken = this.sharedAccountRepository.getTempToken();
        Integer clientId = this.userRepository.getClientId();
        // All filters, paging values and dates are passed on unchanged, nulls included; the
        // service adds only the three leading values.
        return ((JalvedorHistoryApi) getApi()).loadJalvedorHistoryList(tempToken, clientId != null ? clientId.toString() : null, getLanguageCode(), categories, pageSize, pageIndex, dateFrom, dateTo, types, status, salesChannelDto, continuation);
    }
}
