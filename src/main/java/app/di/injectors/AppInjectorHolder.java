/*
 * Empty marker object; FragmentBuilderImpl creates a new one for each FragmentInjectorImpl it
 * builds.
 */
package app.di.injectors;

public final class AppInjectorHolder {
}
