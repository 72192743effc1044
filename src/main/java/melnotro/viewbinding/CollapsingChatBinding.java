/*
 * Gathers the views of a collapsing-toolbar screen built on a CoordinatorLayout: an app bar with a
 * collapsing toolbar, a chat view, a Compose host, a floating button, content containers, a
 * progress bar and a nested summary binding. bind walks thirteen child IDs in a fixed order and
 * hands the ticketFabContainer view to JalveDorSummaryBinding.bind. It builds the binding only if
 * every lookup returns a view; otherwise it throws a NullPointerException naming the first missing
 * ID. getRoot returns the root CoordinatorLayout.
 */
package melnotro.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.exponea.sdk.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cz.pelvalin.fortuna.view.ChatView;

/**
 * Binding for a CoordinatorLayout root. contentCoordinator is the root itself, and
 * ticketFabContainer is a nested JalveDorSummaryBinding. Several fields are named differently from
 * their IDs: chatView is chat_view, frameLayoutContainer is frameLayout_container,
 * bottomContentLayout is layout_bottomContent, scrimContent is layout_scrimContent and
 * progressBar is progressBar_indeterminate.
 */
public final class CollapsingChatBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    /**
     * Found under the ID background.
     */
    public final ImageView backgroundImage;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Found under the ID layout_collapsingToolbarFixedContent.
     */
    public final FrameLayout collapsingFixedContent;
    public final ChatView chatView;
    public final CoordinatorLayout contentCoordinator;
    /**
     * Found under the ID fab, yet declared as a ComposeView rather than a FloatingActionButton.
     * bind casts to ComposeView, so a view of another class with that ID throws
     * ClassCastException.
     */
    public final ComposeView composeFab;
    /**
     * Found under the ID fab_tutorial; it is the only FloatingActionButton in the binding.
     */
    public final FloatingActionButton tutorialFab;
    public final FrameLayout frameLayoutContainer;
    public final CoordinatorLayout rootView;
    public final ContentLoadingProgressBar progressBar;
    public final FrameLayout scrimContent;
    /**
     * A second CoordinatorLayout found inside the root, distinct from contentCoordinator.
     */
    public final CoordinatorLayout bottomContentLayout;
    /**
     * Not a view but a child binding, which JalveDorSummaryBinding.bind creates from the view with
     * ID ticketFabContainer.
     */
    public final JalveDorSummaryBinding ticketFabContainer;
    public final Toolbar toolbar;

    /**
     * Parameter order matches the argument order in bind's return, where the root
     * CoordinatorLayout is passed twice, as rootView and as contentCoordinator. Nothing is
     * validated here.
     */
    public CollapsingChatBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, ImageView backgroundImage, ChatView chatView, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout contentCoordinator, ComposeView composeFab, FloatingActionButton tutorialFab, FrameLayout frameLayoutContainer, CoordinatorLayout bottomContentLayout, FrameLayout collapsingFixedContent, FrameLayout scrimContent, ContentLoadingProgressBar progressBar, JalveDorSummaryBinding ticketFabContainer, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backgroundImage = backgroundImage;
        this.chatView = chatView;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.contentCoordinator = contentCoordinator;
        this.composeFab = composeFab;
        this.tutorialFab = tutorialFab;
        this.frameLayoutContainer = frameLayoutContainer;
        this.bottomContentLayout = bottomContentLayout;
        this.collapsingFixedContent = collapsingFixedContent;
        this.scrimContent = scrimContent;
        this.progressBar = progressBar;
        this.ticketFabContainer = ticketFabContainer;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run strictly in nested order and each one sets id first, so the exception names
     * exactly the first absent ID and nothing after it is searched. For instance, if
     * layout_scrimContent is missing, the nine views before it are found and discarded. id then
     * equals layout_scrimContent, and the method throws without touching
     * progressBar_indeterminate, ticketFabContainer or toolbar.
     */
    public static CollapsingChatBinding bind(View rootView) {
        // The app bar ID is read from com.exponea.sdk.R, while all others use
        // cz.pelvalin.fortuna.pl.R. This lookup succeeds only if that constant matches the ID in
        // the inflated layout.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayout != null) {
            id = cz.pelvalin.fortuna.pl.R.id.background;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.background);
            if (imageView != null) {
                id = cz.pelvalin.fortuna.pl.R.id.chat_view;
                ChatView chatView = (ChatView) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.chat_view);
                if (chatView != null) {
                    id = cz.pelvalin.fortuna.pl.R.id.collapsingToolbarLayout;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.collapsingToolbarLayout);
                    if (collapsingToolbarLayout != null) {
                        // The root is cast after four successful lookups, so a root that is not a
                        // CoordinatorLayout surfaces here as ClassCastException.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                        id = cz.pelvalin.fortuna.pl.R.id.fab;
                        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.fab);
                        if (composeView != null) {
                            id = cz.pelvalin.fortuna.pl.R.id.fab_tutorial;
                            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.fab_tutorial);
                            if (floatingActionButton != null) {
                                id = cz.pelvalin.fortuna.pl.R.id.frameLayout_container;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.frameLayout_container);
                                if (frameLayout != null) {
                                    id = cz.pelvalin.fortuna.pl.R.id.layout_bottomContent;
                                    CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.layout_bottomContent);
                                    if (coordinatorLayout2 != null) {
                                        id = cz.pelvalin.fortuna.pl.R.id.layout_collapsingToolbarFixedContent;
                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.layout_collapsingToolbarFixedContent);
                                        if (frameLayout2 != null) {
                                            id = cz.pelvalin.fortuna.pl.R.id.layout_scrimContent;
                                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.layout_scrimContent);
                                            if (frameLayout3 != null) {
                                                id = cz.pelvalin.fortuna.pl.R.id.progressBar_indeterminate;
                                                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.progressBar_indeterminate);
                                                if (contentLoadingProgressBar != null) {
                                                    id = cz.pelvalin.fortuna.pl.R.id.ticketFabContainer;
                                                    View findChildViewById = ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.ticketFabContainer);
                                                    if (findChildViewById != null) {
                                                        // The nested bind runs before the toolbar lookup.
                                                        // Any exception it throws leaves this method with
                                                        // its own message, not one built from id.
                                                        JalveDorSummaryBinding bind = JalveDorSummaryBinding.bind(findChildViewById);
                                                        id = cz.pelvalin.fortuna.pl.R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, cz.pelvalin.fortuna.pl.R.id.toolbar);
                                                        if (toolbar != null) {
                                                            return new CollapsingChatBinding(coordinatorLayout, appBarLayout, imageView, chatView, collapsingToolbarLayout, coordinatorLayout, composeView, floatingActionButton, frameLayout, coordinatorLayout2, frameLayout2, frameLayout3, contentLoadingProgressBar, bind, toolbar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id still holds that lookup's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
