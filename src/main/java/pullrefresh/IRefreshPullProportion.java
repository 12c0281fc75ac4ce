package pullrefresh;

/**
 * Receives how far the pull-to-refresh header has been pulled (XmLoadingLayout.setIRefreshPullProportion).
 */
public interface IRefreshPullProportion {
}
