package app.onboarding.loading;

/**
 * Type of ViewModelBase's callback field; it declares no members.
 */
public interface ViewModelCallback {
}
