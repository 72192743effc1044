/*
 * Immutable holder for banner text, a visibility flag and two Function0 click actions. The
 * constructor rejects null for every reference field, which lets hashCode call each field's
 * hashCode without null guards. Callers read showBanner directly, since the class has no getter
 * for it.
 */
package melnotro.banner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for the banner. Equality and hash cover all six fields, including both click
 * actions, which are compared with Function0's own equals.
 */
public final class BannerModel {
    public final String title;
    public final String description;
    public final String buttonText;
    /**
     * Read directly as a public field; unlike the other fields it has no getter.
     */
    public final boolean showBanner;
    public final Function0 closeBanner;
    public final Function0 goToVerification;

    /**
     * Each checkNotNullParameter call throws as soon as its argument is null, so a half-built
     * model never exists.
     */
    public BannerModel(String title, String description, String buttonText, boolean showBanner, Function0 closeBanner, Function0 goToVerification) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        Intrinsics.checkNotNullParameter(closeBanner, "closeBanner");
        Intrinsics.checkNotNullParameter(goToVerification, "goToVerification");
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.showBanner = showBanner;
        this.closeBanner = closeBanner;
        this.goToVerification = goToVerification;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerModel)) {
            return false;
        }
        BannerModel bannerModel = (BannerModel) obj;
        // Intrinsics.areEqual is a null-tolerant equals; the fields are non-null here, so it
        // behaves like String.equals.
        if (!Intrinsics.areEqual(this.title, bannerModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, bannerModel.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonText, bannerModel.buttonText)) {
            return false;
        }
        // The two actions match only if their own equals says so. Unless the Function0
        // implementation overrides equals, only the same instances compare equal, so a model
        // rebuilt with fresh lambdas differs even when its text is identical.
        return this.showBanner == bannerModel.showBanner && Intrinsics.areEqual(this.closeBanner, bannerModel.closeBanner) && Intrinsics.areEqual(this.goToVerification, bannerModel.goToVerification);
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    public final Function0 getCloseBanner() {
        return this.closeBanner;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Function0 getGoToVerification() {
        return this.goToVerification;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with the usual 31 multiplier, and showBanner
        // counts as 1 or 0. If every other hash is 0 and showBanner is true, the steps give 0, 0,
        // 1, 31, 961.
        return (((((((((this.title.hashCode() * 31) + this.description.hashCode()) * 31) + this.buttonText.hashCode()) * 31) + (this.showBanner ? 1 : 0)) * 31) + this.closeBanner.hashCode()) * 31) + this.goToVerification.hashCode();
    }

    @Override
    public String toString() {
        // The prefix is "Banner(", not the class name, and the actions print through their own
        // toString.
        StringBuilder sb = new StringBuilder();
        sb.append("Banner(title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", buttonText=");
        sb.append(this.buttonText);
        sb.append(", showBanner=");
        sb.append(this.showBanner);
        sb.append(", closeBanner=");
        sb.append(this.closeBanner);
        sb.append(", goToVerification=");
        sb.append(this.goToVerification);
        sb.append(")");
        return sb.toString();
    }
}
