/*
 * View model factory that builds EventStartViewModel instances from the stored Application and id,
 * and rejects any other requested class.
 */
package app.viewmodel2;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import cz.pelvalin.fortuna.viewmodel.EventStartViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;
    public final String id;

    public ViewModelFactory(Application application, String id) {
        Intrinsics.checkNotNullParameter(application, "app");
        Intrinsics.checkNotNullParameter(id, "id");
        this.application = application;
        this.id = id;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom is checked on the requested class, so asking for EventStartViewModel or
        // any of its supertypes, such as ViewModel, yields an EventStartViewModel.
        if (modelClass.isAssignableFrom(EventStartViewModel.class)) {
            return new EventStartViewModel(application, id);
        }
        throw new IllegalArgumentException(modelClass + " not supported by " + ViewModelFactory.class);
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        // Delegates to the interface default, which in androidx lifecycle forwards to the
        // one-argument create, so the extras are ignored.
        return ViewModelProvider.Factory.super.create(cls, extras);
    }
}
