/*
 * Carries the MoreActivity and the tapped position from the grid to MoreDialog and its callbacks.
 */
package flc.ast.fragment1;

public class MoreItemListener implements MoreDialog.MoreListener {
    //为activity实现监听，
    public MoreActivity activity;
    public int position;
    public MoreItemListener(MoreActivity moreActivity, int pos) {
        activity = moreActivity;
        position = pos;
    }
}
