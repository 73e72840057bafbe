package jittery.astageresina.motherboard.sunshineduration;

/**
 * One theme row: an icon and the label that getTitle reads.
 */
public class MenuItem {

    private int icon;
    private String label;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
