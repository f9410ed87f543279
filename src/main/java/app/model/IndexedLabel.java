package app.model;

/**
 * Mutable pair of a position and its text; both fields are public and never checked.
 */
public class IndexedLabel {
    public int index;
    public String label;

    public IndexedLabel(int index, String label){
        this.index = index;
        this.label = label;
    }
}
