/*
 * Marker subtype of TextFormatter with no added methods, so callers can ask for this narrower
 * type.
 */
package app.ui.text;

public interface LocalizedTextFormatter extends TextFormatter {
}
