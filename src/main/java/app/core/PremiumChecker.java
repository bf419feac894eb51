package app.core;

/**
 * Reports whether premium is active. Each implementation chooses where that comes from.
 */
public interface PremiumChecker {
    boolean hasPremium();
}
