package app.prefs;

/** The app's preferences (PrefKeys) under the name some callers give them. */
public abstract class PrefsHelper extends PrefKeys {
}
