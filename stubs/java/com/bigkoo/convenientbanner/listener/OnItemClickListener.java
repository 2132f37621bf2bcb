// Stand-in for ConvenientBanner's OnItemClickListener (com.bigkoo.convenientbanner.listener),
// which no registry here serves. Written from the app's HomeFragment: a click on a page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
