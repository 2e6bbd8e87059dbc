// Stand-in for the youth banner library's click listener (com.youth.banner), spelt as the app's implementors spell it.
package com.youth.banner.listener;

public interface OnBannerListener {
    void onBannerClick(int position);
}
