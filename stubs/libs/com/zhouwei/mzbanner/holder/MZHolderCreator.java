// Stand-in for com.zhouwei.mzbanner (MZBannerView), which no package registry serves.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
