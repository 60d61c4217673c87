// Stand-in for the youth Banner library: told which banner page (0-based) the user tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
