/*
 * Holds one mutable static integer id named view_tree_disjoint_parent.
 */
package viewtree;

public abstract class ViewTreeIds {
    public static int view_tree_disjoint_parent = 2131362810;
}
