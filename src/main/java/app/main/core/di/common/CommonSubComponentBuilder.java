package app.main.core.di.common;

/**
 * Hands the binding of a newly inflated list row to the component, which builds the row's state.
 */
public interface CommonSubComponentBuilder {
}
