/*
 * Single-method contract that maps an input string to its formatted result.
 */
package app.ui.text;

public interface TextFormatter {

    public String format(String input);
}
