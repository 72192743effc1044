/*
 * Provides the debug menu's fixed title, its item list and extra display values. It dispatches
 * taps to the matching use case or controller call. The items are loaded from the repository once,
 * at construction; the other getters read their providers on each call.
 */
package melnotro.settings;

import fortuna.feature.menu.presentation.ItemType;

import melnotro.contentstate.ContentState;
import melnotro.debugmenu.DebugMenuDataProvider;
import melnotro.menu.ChangeEndpointUseCase;
import melnotro.menu.CrashTestUseCase;
import melnotro.sources.DebugItemRepository;
import melnotro.controllers.DebugMenuController;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class DebugMenuViewModel extends ViewModel {
    public final ChangeEndpointUseCase changeEndpointUseCase;
    public final CrashTestUseCase crashTestUseCase;
    public final DebugMenuController controller;
    public final DebugMenuDataProvider debugMenuDataProvider;
    public final List<DebugItem> items;
    public final ContentState persistentDataProvider;
    public final DebugItemRepository repository;
    /**
     * A fixed English string, not passed through localisation.
     */
    public final String title = "Testing options";

    public DebugMenuViewModel(ContentState contentState, DebugMenuController debugMenuController, DebugMenuDataProvider debugMenuDataProvider, DebugItemRepository debugItemRepository, ChangeEndpointUseCase changeEndpointUseCase, CrashTestUseCase crashTestUseCase) {
        Intrinsics.checkNotNullParameter(contentState, "persistentDataProvider");
        Intrinsics.checkNotNullParameter(debugMenuController, "controller");
        Intrinsics.checkNotNullParameter(debugMenuDataProvider, "debugMenuDataProvider");
        Intrinsics.checkNotNullParameter(debugItemRepository, "repository");
        Intrinsics.checkNotNullParameter(changeEndpointUseCase, "changeEndpointUseCase");
        Intrinsics.checkNotNullParameter(crashTestUseCase, "crashTestUseCase");
        this.persistentDataProvider = contentState;
        this.controller = debugMenuController;
        this.debugMenuDataProvider = debugMenuDataProvider;
        this.repository = debugItemRepository;
        this.changeEndpointUseCase = changeEndpointUseCase;
        this.crashTestUseCase = crashTestUseCase;
        // Loaded a single time; later changes in the repository do not show up in items.
        this.items = debugItemRepository.load();
    }

    public final List<DebugItem> getItems() {
        return this.items;
    }

    /**
     * Reads the ContentState title on every call, so the value reflects its current state.
     */
    public final String getPersistentDataValue() {
        return this.persistentDataProvider.getTitle();
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Only CHANGE_ENDPOINT, CRASH_TEST and MISSING_TRANSLATION trigger an action; every other type
     * is ignored.
     */
    public final void onItemClick(ItemType itemType) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        switch (itemType) {
            case CHANGE_ENDPOINT:
                this.changeEndpointUseCase.execute();
                break;
            case CRASH_TEST:
                this.crashTestUseCase.execute();
                break;
            case MISSING_TRANSLATION:
                this.controller.openMissingTranslations();
                break;
            default:
                break;
        }
    }

    /**
     * Queried on each call rather than cached.
     */
    public final String getDebugItemName() {
        return this.debugMenuDataProvider.getStoreName();
    }
}
