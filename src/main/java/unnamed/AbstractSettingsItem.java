/*
 * Abstract settings item carrying a public SettingsData reference, null until assigned.
 */
package unnamed;

public abstract class AbstractSettingsItem extends BaseSettingsItem {

  public SettingsData data = null;
}
