/*
 * Callback that receives a single string value when a banner action fires.
 */
package app.banners;

public interface BannerActionListener {
    void onBannerAction(String value);
}
