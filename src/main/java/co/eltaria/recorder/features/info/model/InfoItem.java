/*
 * Base for info list rows; getViewType selects the row layout in InfoAdapter.
 */
package co.eltaria.recorder.features.info.model;

public abstract class InfoItem {
    public abstract int getViewType();
}
