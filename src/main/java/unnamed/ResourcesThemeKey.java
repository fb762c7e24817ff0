/*
 * Acts as a value key built from a Resources object and a theme; two keys are equal when both
 * parts are equal.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

/**
 * Key pairing a set of resources with a theme.
 */
public final class ResourcesThemeKey {

  public final Resources resources;
  public final Resources.Theme theme;

  public ResourcesThemeKey(Resources r, Resources.Theme t) {
    resources = r;
    theme = t;
  }

  @SuppressWarnings("EqualsGetClass")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResourcesThemeKey other = (ResourcesThemeKey) o;
    // resources is compared with equals directly, so it must be non-null. theme may be null
    // through Objects.equals.
    return resources.equals(other.resources) && Objects.equals(theme, other.theme);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal keys hash alike.
    return Objects.hash(resources, theme);
  }
}
