/*
 * Shows the Google Play in-app review and falls back to the app's store page. launchReview first
 * requests a ReviewInfo. handleReviewTask receives the finished task: on success it launches the
 * review flow, and otherwise it opens the store page and logs an error. If launching the flow
 * fails, onReviewFailed opens the store page too.
 */
package app.io;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;

import cz.pelvalin.fortuna.utils.store.PlayStoreHelper;

import fortuna.core.log.FortunaLogger;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import kotlin.jvm.internal.Intrinsics;

public final class InAppReviewLauncher implements ReviewLauncher {
    public final Context context;
    public final ReviewManager reviewManager;

    public InAppReviewLauncher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The ReviewManager is built once, from the context given to the constructor, and reused
        // for every request.
        ReviewManager create = ReviewManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        this.reviewManager = create;
    }

    public static final void handleReviewTask(InAppReviewLauncher launcher, Activity activity, com.google.android.gms.tasks.Task<ReviewInfo> task) {
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            launcher.reviewManager.launchReviewFlow(activity, task.getResult()).addOnFailureListener(exception -> onReviewFailed(launcher, exception));
            return;
        }
        // The store page is opened with the stored context and its package name, not with the
        // activity.
        PlayStoreHelper.INSTANCE.openAppPage(launcher.context, launcher.context.getPackageName());
        FortunaLogger.INSTANCE.error(null, "Cannot retrieve ReviewInfo.");
    }

    public static final void onReviewFailed(InAppReviewLauncher launcher, Exception exception) {
        Intrinsics.checkNotNullParameter(launcher, "this$0");
        PlayStoreHelper.INSTANCE.openAppPage(launcher.context, launcher.context.getPackageName());
    }

    @Override
    public void launchReview(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Returns at once. The outcome arrives later through the Play task listeners, so this
        // method gives the caller no result and no error.
        this.reviewManager.requestReviewFlow().addOnCompleteListener(task -> handleReviewTask(this, activity, task));
    }
}
