package jittery.astageresina.motherboard.sunshineduration;

/**
 * One row of ItemAdapter: an icon and a title.
 */
public class ListItem {

    private int icon;
    private String title;

    public ListItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
