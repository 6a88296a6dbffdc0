/*
 * Mutable holder for one footer's load-more status, starting at the default 1.
 */
package app.quickadapter.listeners.state;

/**
 * Load-more footer status: 1 default, 2 loading, 3 failed (tap to retry), 4 no more data.
 */
public class LoadMoreState {
    public int status = 1;
}
