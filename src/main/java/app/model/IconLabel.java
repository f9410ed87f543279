package app.model;

/**
 * A drawable resource id and its text.
 */
public class IconLabel {
    public int iconRes;
    public String label;

    public IconLabel(int iconRes, String label){
        this.iconRes = iconRes;
        this.label = label;
    }
}
