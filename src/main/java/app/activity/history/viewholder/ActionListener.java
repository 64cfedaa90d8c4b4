/*
 * Callback contract with one argument-free method for a home click.
 */
package app.activity.history.viewholder;

public interface ActionListener {
    void onHomeClick();
}
