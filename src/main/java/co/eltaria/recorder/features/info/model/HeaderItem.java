/*
 * List entry carrying a day label, reported with view type 1, which InfoAdapter inflates as a
 * header row.
 */
package co.eltaria.recorder.features.info.model;

public class HeaderItem extends InfoItem {
    private final String label;

    public HeaderItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
