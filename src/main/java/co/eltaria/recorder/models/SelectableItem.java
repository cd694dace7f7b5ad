package co.eltaria.recorder.models;

public class SelectableItem
{
    private final int id;
    private final String name;
    private boolean selected;

    /**
     * New items start selected; call setSelected(false) to clear one.
     */
    public SelectableItem(int id, String name)
    {
        this.id = id;
        this.name = name;
        this.selected = true;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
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
