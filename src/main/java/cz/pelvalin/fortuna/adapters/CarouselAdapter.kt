/*
 * Pages marketing banners through a recycling pager. setBanners replaces the whole list, getCount
 * reports its size, and each page binds its banner's picture and sends taps to onItem with that
 * banner's id. displayMode goes from the adapter into every holder and on to ImageLoader2.
 */
package cz.pelvalin.fortuna.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.ContentLoadingProgressBar
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.widgets.RecyclingPagerAdapter
import cz.pelvalin.fortuna.widgets.RecyclingPagerAdapter.PageHolder
import fortuna.core.marketbanners.presentation.MarketingBannerListViewModel.State.Banner
import fortuna.core.marketbanners.presentation.MarketingBannerListViewModel.State.Banner.Id as BannerId
import app.core.ImageLoader2
import com.bumptech.glide.load.engine.DiskCacheStrategy

class CarouselAdapter(private val displayMode: Int,private val onItem: (BannerId) -> Unit) : RecyclingPagerAdapter() {

  private var banners: List<Banner> = emptyList()

  override fun createHolder(container: ViewGroup, viewType: Int): BannerViewHolder {
    val layoutInflater = LayoutInflater.from(container.context)
    // attachToRoot is false because the pager adds the page view itself.
    return BannerViewHolder(layoutInflater.inflate(R.layout.item_carousel, container, false), displayMode)
  }

  fun setBanners(value: List<Banner>) {
    banners = value
    // Every page is refreshed, because nothing is diffed against the old list.
    notifyDataSetChanged()
  }

  override fun getCount(): Int {
    return banners.size
  }

  override fun bindHolder(holder: PageHolder, position: Int) {
    // The cast holds because createHolder only ever returns BannerViewHolder.
    bindBanner(holder as BannerViewHolder, position)
  }

  fun bindBanner(holder: BannerViewHolder, position: Int) {
    // position must lie in 0 until getCount, or the list access throws.
    val banner = banners[position]
    holder.bindImage(pictureUrl = banner.pictureUrl) {
      onItem(banner.id)
    }
  }

  class BannerViewHolder(itemView: View, private val displayMode: Int) : PageHolder(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.imageView_carouselItem)

    private val progressBar = itemView.findViewById<ContentLoadingProgressBar>(R.id.progress_carouselItem)

    fun bindImage(pictureUrl: String, onClick: () -> Unit) {
      // The listener is replaced on every bind, so a recycled holder reports the banner it
      // currently shows.
      imageView.setOnClickListener { onClick() }
      // RESOURCE is the Glide disk strategy that caches the decoded, transformed image rather than
      // the source data.
      ImageLoader2.loadImage(imageView, progressBar, pictureUrl, DiskCacheStrategy.RESOURCE, displayMode)
    }
  }
}
