/*
 * Empty interface with no methods; MergeListAdapter implements it.
 */
package app.ui.callbacks;

public interface ListCallback {
}
