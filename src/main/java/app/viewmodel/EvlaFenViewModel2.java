/*
 * Gives a screen two things: the brand, read once from the brand provider at construction, and a
 * fragment built by the navigation controller.
 */
package app.viewmodel;

import androidx.fragment.app.Fragment;

import fortuna.core.brand.model.Brand;

import app.brand.BrandProvider;
import androidx.lifecycle.ViewModel;
import melnotro.evlafen.EvlaFenNavigationController;

public final class EvlaFenViewModel2 extends ViewModel {
    public final Brand brand;
    public final EvlaFenNavigationController evlaFenNavigationController;

    public EvlaFenViewModel2(BrandProvider brandProvider, EvlaFenNavigationController evlaFenNavigationController) {
        super();
        this.evlaFenNavigationController = evlaFenNavigationController;
        this.brand = brandProvider.getBrand();
    }

    public final Brand getBrand() {
        return this.brand;
    }

    /**
     * Delegates on each call, so every call returns what createFragment yields at that moment.
     * Nothing is cached here.
     */
    public final Fragment getEvlaFenFragment() {
        return this.evlaFenNavigationController.createFragment();
    }
}
