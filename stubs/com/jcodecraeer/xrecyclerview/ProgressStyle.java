// Stand-in for the XRecyclerView library's progress styles: the style numbers the app passes to
// setRefreshProgressStyle / setLoadingMoreProgressStyle. The stand-in draws every style as the
// system progress spinner.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int SysProgress = -1;
}
