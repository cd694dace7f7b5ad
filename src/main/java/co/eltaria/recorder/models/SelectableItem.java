/*
 * Pairs a fixed type and number with a mutable selection flag that the constructor sets to true.
 * Every new item therefore starts selected until setSelected(false) is called.
 */
package co.eltaria.recorder.models;

public class SelectableItem
{
    private final int type;
    private final String number;
    private boolean selected;

    public SelectableItem(int type, String number)
    {
        this.type = type;
        this.number = number;
        this.selected = true;
    }

    public int getType()
    {
        return type;
    }

    public String getNumber()
    {
        return number;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
